// Stand-in for Minecraft 26.1's ItemModelResolver: a held trident is drawn by TridentSpecialRenderer; every
// other item, and a trident in the GUI, on the ground or in a frame, is one flat quad of its item sprite.
package net.minecraft.client.renderer.item;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.object.projectile.TridentModel;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.TridentSpecialRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemModelResolver {
   private final AtlasManager atlasManager;
   @SuppressWarnings("unchecked")
   private final SpecialModelRenderer<Object> tridentRenderer =
      (SpecialModelRenderer<Object>) (SpecialModelRenderer<?>) new TridentSpecialRenderer(new TridentModel(new ModelPart()));

   public ItemModelResolver(AtlasManager atlasManager) {
      this.atlasManager = atlasManager;
   }

   public void updateForLiving(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext displayContext, LivingEntity entity) {
      updateForTopItem(renderState, stack, displayContext, entity.level(), entity, entity.getId() + displayContext.ordinal());
   }

   public void updateForNonLiving(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext displayContext, Entity entity) {
      updateForTopItem(renderState, stack, displayContext, entity.level(), entity, entity.getId());
   }

   /**
    * The level, owner and seed go unused here, while Minecraft hands them to the item's model,
    * which may use them to pick what to draw.
    */
   public void updateForTopItem(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext displayContext, Level level, ItemOwner owner, int seed) {
      renderState.clear();
      if (stack.isEmpty()) {
         return;
      }
      renderState.displayContext = displayContext;
      ItemStackRenderState.LayerRenderState layer = renderState.newLayer();
      if (stack.is(Items.TRIDENT) && displayContext.ordinal() < ItemDisplayContext.GUI.ordinal()) {
         layer.specialRenderer = tridentRenderer;
         return;
      }
      Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
      TextureAtlasSprite sprite = atlasManager.get(new SpriteId(TextureAtlas.LOCATION_ITEMS, Identifier.fromNamespaceAndPath(id.namespace(), "item/" + id.path())));
      // All four corners are the same zero vector, so the quad has no size and only carries the
      // sprite and render type.
      Vector3f corner = new Vector3f();
      layer.quads.add(new BakedQuad(corner, corner, corner, corner, 0L, 0L, 0L, 0L, Direction.SOUTH,
         new BakedQuad.MaterialInfo(sprite, ChunkSectionLayer.CUTOUT, RenderType.entitySolid(sprite.atlasLocation()), -1, true, 0)));
   }
}

// Stand-in for Minecraft 26.1's SubmitNodeStorage: keeps what it was handed, in order, to be drawn later.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;

public class SubmitNodeStorage implements SubmitNodeCollector {
   public final List<ItemSubmit> items = new ArrayList<>();
   public final List<ModelPartSubmit> modelParts = new ArrayList<>();

   @Override
   public void submitItem(PoseStack poseStack, ItemDisplayContext displayContext, int light, int overlay, int outline, int[] tintLayers,
      List<BakedQuad> quads, ItemStackRenderState.FoilType foilType) {
      // Only light, tint layers and quads are kept; Minecraft also keeps the pose, overlay,
      // outline and foil type to draw with.
      items.add(new ItemSubmit(light, tintLayers, quads));
   }

   @Override
   public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay, TextureAtlasSprite sprite,
      boolean sheeted, boolean hasFoil, int tintColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay, int outline) {
      // Likewise only render type, light and tint colour are kept.
      modelParts.add(new ModelPartSubmit(renderType, light, tintColor));
   }

   public record ItemSubmit(int light, int[] tintLayers, List<BakedQuad> quads) {
   }

   public record ModelPartSubmit(RenderType renderType, int light, int tintColor) {
   }
}

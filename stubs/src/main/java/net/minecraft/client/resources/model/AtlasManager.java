// Stand-in for Minecraft 26.1's AtlasManager: the item atlas holds every assets/<ns>/textures/item/*.png;
// any other sprite asked for is the missing one.
package net.minecraft.client.resources.model;

import java.util.Set;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class AtlasManager {
   public static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");

   private final Set<Identifier> itemTextures = ResourceManager.listResources("assets", "textures/", ".png").keySet();

   public TextureAtlasSprite get(SpriteId id) {
      boolean present = itemTextures.contains(id.texture()) && id.texture().path().startsWith("item/");
      return new TextureAtlasSprite(id.atlasLocation(), present ? id.texture() : MISSING);
   }
}

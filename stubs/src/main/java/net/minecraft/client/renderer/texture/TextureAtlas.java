// Stand-in for Minecraft 26.1's TextureAtlas: atlas ids.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public final class TextureAtlas {
   public static final Identifier LOCATION_ITEMS = Identifier.withDefaultNamespace("textures/atlas/items.png");

   private TextureAtlas() {
   }
}

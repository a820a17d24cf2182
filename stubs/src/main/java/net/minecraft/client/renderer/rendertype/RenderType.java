// Stand-in for Minecraft 26.1's RenderType: how a draw is set up, here its name and texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
   public static RenderType entitySolid(Identifier texture) {
      return new RenderType("entity_solid", texture);
   }
}

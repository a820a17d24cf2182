// Stand-in for Minecraft 26.1's Heightmap.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
   private Heightmap() {
   }

   public enum Types {
      WORLD_SURFACE,
      MOTION_BLOCKING
   }
}

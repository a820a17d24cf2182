// Stand-in for Minecraft 26.1's Mth: the clamps the mod calls.
package net.minecraft.util;

public final class Mth {
   private Mth() {
   }

   public static int clamp(int value, int min, int max) {
      return Math.min(Math.max(value, min), max);
   }

   public static float clamp(float value, float min, float max) {
      return value < min ? min : Math.min(value, max);
   }
}

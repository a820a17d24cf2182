// Stand-in for Minecraft 26.1's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
   public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
   public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType("small_flame");
   public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");

   private ParticleTypes() {
   }
}

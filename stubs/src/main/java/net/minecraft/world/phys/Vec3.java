// Stand-in for Minecraft 26.1's Vec3: an immutable position or motion.
package net.minecraft.world.phys;

/**
 * Being a record, its toString prints Vec3[x=…, y=…, z=…], whereas the game's Vec3 prints (x, y,
 * z).
 */
public record Vec3(double x, double y, double z) {
   public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);

   public Vec3 add(double dx, double dy, double dz) {
      return new Vec3(x + dx, y + dy, z + dz);
   }

   public Vec3 add(Vec3 other) {
      return add(other.x, other.y, other.z);
   }

   public Vec3 subtract(Vec3 other) {
      return add(-other.x, -other.y, -other.z);
   }

   public Vec3 scale(double factor) {
      return new Vec3(x * factor, y * factor, z * factor);
   }

   public Vec3 normalize() {
      double length = Math.sqrt(lengthSqr());
      return length < 1.0E-5D ? ZERO : scale(1.0D / length);
   }

   public double lengthSqr() {
      return x * x + y * y + z * z;
   }

   public double distanceTo(Vec3 other) {
      return Math.sqrt(subtract(other).lengthSqr());
   }
}

// Stand-in for Minecraft 26.1's ExplosionDamageCalculator: by default every entity in reach is hurt and pushed.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class ExplosionDamageCalculator {
   public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
      return true;
   }

   public float getKnockbackMultiplier(Entity entity) {
      return 1.0F;
   }
}

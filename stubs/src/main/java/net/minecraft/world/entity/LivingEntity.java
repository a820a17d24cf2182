// Stand-in for Minecraft 26.1's LivingEntity: health, hurt cooldown and the spin attack, whose touch
// check hits the first living entity within reach and ends the spin.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
   private static final double SPIN_TOUCH_REACH = 1.2D;

   protected int autoSpinAttackTicks;
   private float health;

   protected LivingEntity(Level level, float maxHealth) {
      super(level);
      this.health = maxHealth;
   }

   @Override
   public LivingEntity asLivingEntity() {
      return this;
   }

   @Override
   public void tick() {
      super.tick();
      if (invulnerableTime > 0) {
         invulnerableTime--;
      }
      if (autoSpinAttackTicks > 0) {
         autoSpinAttackTicks--;
         checkAutoSpinAttack();
      }
   }

   /**
    * Damage within the hurt cooldown's first half is ignored; damage taken starts a 20-tick cooldown.
    */
   @Override
   public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
      if (isRemoved() || health <= 0.0F || invulnerableTime > 10) {
         return false;
      }
      health = Math.max(0.0F, health - amount);
      invulnerableTime = 20;
      return true;
   }

   public float getHealth() {
      return health;
   }

   public void setHealth(float health) {
      this.health = health;
   }

   public boolean isAutoSpinAttack() {
      return autoSpinAttackTicks > 0;
   }

   protected void doAutoAttackOnTouch(LivingEntity target) {
   }

   private void checkAutoSpinAttack() {
      for (Entity entity : List.copyOf(level().getEntities())) {
         if (entity != this && entity instanceof LivingEntity target && !target.isRemoved()
            && target.position().distanceTo(position()) <= SPIN_TOUCH_REACH) {
            doAutoAttackOnTouch(target);
            autoSpinAttackTicks = 0;
            setDeltaMovement(getDeltaMovement().scale(-0.2D));
            return;
         }
      }
   }
}

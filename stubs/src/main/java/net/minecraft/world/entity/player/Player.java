// Stand-in for Minecraft 26.1's Player: two hands, item cooldowns and the trident spin attack.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
   private final ItemCooldowns cooldowns = new ItemCooldowns();
   private ItemStack mainHand = ItemStack.EMPTY;
   private ItemStack offHand = ItemStack.EMPTY;
   private float autoSpinAttackDamage;

   protected Player(Level level) {
      super(level, 20.0F);
   }

   @Override
   public void tick() {
      super.tick();
      cooldowns.tick();
   }

   /**
    * The stack is ignored here; the game keeps it for the spin's hits.
    */
   public void startAutoSpinAttack(int activationTicks, float damage, ItemStack stack) {
      autoSpinAttackTicks = activationTicks;
      autoSpinAttackDamage = damage;
   }

   /**
    * The spin attack hits what it touches with the trident's damage.
    */
   @Override
   protected void doAutoAttackOnTouch(LivingEntity target) {
      if (level() instanceof ServerLevel level) {
         target.hurtServer(level, damageSources().playerAttack(this), autoSpinAttackDamage);
      }
   }

   public ItemStack getItemInHand(InteractionHand hand) {
      return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
   }

   public void setItemInHand(InteractionHand hand, ItemStack stack) {
      if (hand == InteractionHand.MAIN_HAND) {
         mainHand = stack;
      } else {
         offHand = stack;
      }
   }

   public ItemStack getMainHandItem() {
      return mainHand;
   }

   public ItemStack getOffhandItem() {
      return offHand;
   }

   public ItemStack getWeaponItem() {
      return mainHand;
   }

   public ItemCooldowns getCooldowns() {
      return cooldowns;
   }

   /**
    * Records nothing here; the game adds the stat to the player's statistics.
    */
   public void awardStat(Stat<?> stat) {
   }
}

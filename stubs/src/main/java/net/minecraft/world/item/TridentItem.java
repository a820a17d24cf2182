// Stand-in for Minecraft 26.1's TridentItem: released, it spins its holder when its enchantments give spin strength.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class TridentItem extends Item {
   public TridentItem(Properties properties) {
      super(properties);
   }

   @Override
   public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
      float strength = EnchantmentHelper.getTridentSpinAttackStrength(stack, entity);
      if (entity instanceof Player player && strength > 0.0F) {
         player.setDeltaMovement(player.getDeltaMovement().add(0.0D, strength, 0.0D));
         player.startAutoSpinAttack(20, 8.0F, stack);
      }
   }
}

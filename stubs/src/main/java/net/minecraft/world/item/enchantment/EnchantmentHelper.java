// Stand-in for Minecraft 26.1's EnchantmentHelper: books keep their enchantments stored, other items applied.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
   private EnchantmentHelper() {
   }

   public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
      return stack.getOrDefault(getComponentType(stack), ItemEnchantments.EMPTY);
   }

   public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
      stack.set(getComponentType(stack), enchantments);
   }

   /**
    * Ignores the entity and sums linear base-plus-per-level values only, unlike Minecraft, which
    * gives each enchantment effect the entity's random source.
    */
   public static float getTridentSpinAttackStrength(ItemStack stack, LivingEntity entity) {
      ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
      float strength = 0.0F;
      for (Holder<Enchantment> enchantment : enchantments.keySet()) {
         strength += enchantment.value().tridentSpinAttackStrength(enchantments.getLevel(enchantment));
      }
      return strength;
   }

   private static DataComponentType<ItemEnchantments> getComponentType(ItemStack stack) {
      return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
   }
}

// Stand-in for Minecraft 26.1's DataComponents: the item stack components the mod reads and writes.
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
   public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("enchantments");
   public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>("stored_enchantments");
   public static final DataComponentType<Integer> REPAIR_COST = new DataComponentType<>("repair_cost");

   private DataComponents() {
   }
}

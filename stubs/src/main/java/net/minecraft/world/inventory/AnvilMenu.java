// Stand-in for Minecraft 26.1's AnvilMenu. The game's own combining is not rebuilt: with both inputs set,
// the stand-in's result is a copy of the left input at cost 1, else nothing.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
   private final DataSlot cost = DataSlot.standalone();

   public AnvilMenu(Player player) {
      super(player);
   }

   @Override
   public void createResult() {
      ItemStack left = inputSlots.getItem(0);
      boolean both = !left.isEmpty() && !inputSlots.getItem(1).isEmpty();
      resultSlots.setItem(0, both ? left.copy() : ItemStack.EMPTY);
      cost.set(both ? 1 : 0);
      broadcastChanges();
   }

   public int getCost() {
      return cost.get();
   }

   public static int calculateIncreasedRepairCost(int base) {
      return (int) Math.min(base * 2L + 1L, Integer.MAX_VALUE);
   }
}

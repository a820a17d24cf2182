// Stand-in for Minecraft 26.1's CraftingInput: a crafting grid's stacks, row by row.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
   /**
    * Keeps the grid as given; the game trims empty rows and columns.
    */
   public static CraftingInput of(int width, int height, List<ItemStack> items) {
      if (items.size() != width * height) {
         throw new IllegalArgumentException("A " + width + "x" + height + " grid needs " + width * height + " stacks");
      }
      return new CraftingInput(width, height, List.copyOf(items));
   }

   @Override
   public ItemStack getItem(int slot) {
      return items.get(slot);
   }
}

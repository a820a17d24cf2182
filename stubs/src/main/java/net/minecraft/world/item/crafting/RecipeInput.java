// Stand-in for Minecraft 26.1's RecipeInput.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
   ItemStack getItem(int slot);
}

// Stand-in for Minecraft 26.1's Recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

/**
 * Lacks some game members, such as the recipe book category.
 */
public interface Recipe<T extends RecipeInput> {
   boolean matches(T input, Level level);

   ItemStack assemble(T input);

   boolean showNotification();

   String group();

   RecipeSerializer<? extends Recipe<T>> getSerializer();

   PlacementInfo placementInfo();

   List<RecipeDisplay> display();
}

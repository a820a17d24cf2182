// Stand-in for Minecraft 26.1's RecipeDisplay: what the recipe book shows of a recipe.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
}

// Stand-in for Minecraft 26.1's Ingredient: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.Item;

public record Ingredient(List<Item> items) {
   public static Ingredient of(Item... items) {
      return new Ingredient(List.of(items));
   }
}

// Stand-in for Minecraft 26.1's BuiltInRegistries: the registries filled in code at start.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class BuiltInRegistries {
   public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
   public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER);

   private BuiltInRegistries() {
   }
}

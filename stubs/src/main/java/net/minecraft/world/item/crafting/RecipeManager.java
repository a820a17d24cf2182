// Stand-in for Minecraft 26.1's RecipeManager: loads data/<ns>/recipe/*.json through the serializer its
// "type" names and finds the crafting recipe that matches a grid.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public class RecipeManager {
   private final List<RecipeHolder<?>> recipes = new ArrayList<>();

   /**
    * Loads once at construction; the game reloads recipes with its data packs.
    */
   public RecipeManager() {
      ResourceManager.listResources("data", "recipe/", ".json").forEach((id, url) -> {
         JsonObject json = ResourceManager.readJson(url);
         RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
         if (serializer == null) {
            throw new IllegalStateException("Recipe " + id + " names an unknown type " + json.get("type"));
         }
         recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.codec().decode(json)));
      });
   }

   /**
    * Only crafting recipes; the game's method takes the recipe type as a parameter.
    */
   public Optional<RecipeHolder<CraftingRecipe>> getRecipeFor(CraftingInput input, Level level) {
      for (RecipeHolder<?> holder : recipes) {
         if (holder.value() instanceof CraftingRecipe recipe && recipe.matches(input, level)) {
            return Optional.of(new RecipeHolder<>(holder.id(), recipe));
         }
      }
      return Optional.empty();
   }
}

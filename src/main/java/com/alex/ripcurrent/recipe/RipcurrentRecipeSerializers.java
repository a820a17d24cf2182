/*
 * Registers the serializer for HeartOfTheStormRecipe under ripcurrent:heart_of_the_storm. Both
 * codecs are units, so no recipe fields are encoded, and decoding yields a fresh or shared recipe.
 */
package com.alex.ripcurrent.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class RipcurrentRecipeSerializers {
    public static final RecipeSerializer<HeartOfTheStormRecipe> HEART_OF_THE_STORM = Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.fromNamespaceAndPath("ripcurrent", "heart_of_the_storm"),
            new RecipeSerializer<>(
                    MapCodec.unit(HeartOfTheStormRecipe::new),
                    StreamCodec.unit(new HeartOfTheStormRecipe())
            )
    );

    private RipcurrentRecipeSerializers() {
    }

    /**
     * Calling this forces class initialization, which runs the static registration above.
     */
    public static void register() {
    }
}

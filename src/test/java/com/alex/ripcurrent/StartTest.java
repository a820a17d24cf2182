/*
 * Checks one game start end to end: the heart-of-the-storm item and recipe serializer must be the
 * very entries registered under the same ripcurrent id, and mixins must already be woven into game
 * classes.
 */
package com.alex.ripcurrent;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.alex.ripcurrent.item.RipcurrentItems;
import com.alex.ripcurrent.mixin.ItemCombinerMenuAccessor;
import com.alex.ripcurrent.recipe.RipcurrentRecipeSerializers;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersTheItemAndSerializerAndAppliesTheMixins() {
        Game game = new Game();
        Identifier id = Identifier.fromNamespaceAndPath("ripcurrent", "heart_of_the_storm");
        assertSame(RipcurrentItems.HEART_OF_THE_STORM, BuiltInRegistries.ITEM.getValue(id));
        assertSame(RipcurrentRecipeSerializers.HEART_OF_THE_STORM, BuiltInRegistries.RECIPE_SERIALIZER.getValue(id));
        // A new anvil menu counts as an ItemCombinerMenuAccessor only if the mixin was applied
        // when its class or a superclass was loaded.
        assertInstanceOf(ItemCombinerMenuAccessor.class, new AnvilMenu(game.player(ItemStack.EMPTY)));
    }
}

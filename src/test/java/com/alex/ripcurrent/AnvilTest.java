/*
 * Checks how the anvil turns Channeling and Riptide into the Ripcurrent enchantment. Every combine
 * call sets slots 0 and 1 of the one AnvilMenu and reads slot 2, so each call replaces the
 * previous inputs and getCost reflects only the last pair. Results are judged by their enchantment
 * count, their Ripcurrent level read through the server's registry access, the cost and the repair
 * cost.
 */
package com.alex.ripcurrent;

import static net.minecraft.world.item.enchantment.Enchantments.CHANNELING;
import static net.minecraft.world.item.enchantment.Enchantments.LOYALTY;
import static net.minecraft.world.item.enchantment.Enchantments.RIPTIDE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class AnvilTest {
    private final Game game = new Game();
    private final ServerPlayer player = game.player(ItemStack.EMPTY);
    /**
     * A single menu per test; its cost after a combine belongs only to that combine.
     */
    private final AnvilMenu anvil = new AnvilMenu(player);

    /**
     * Setting both inputs is expected to recompute the output. Slot 2 is read without being taken,
     * so the inputs stay in place.
     */
    private ItemStack combine(ItemStack left, ItemStack right) {
        anvil.setItem(0, 0, left);
        anvil.setItem(1, 0, right);
        return anvil.getItems().get(2);
    }

    private int ripcurrent(ItemStack stack) {
        return RipcurrentEnchantments.getLevel(stack, game.server.registryAccess());
    }

    @Test
    void channelingBookOnRiptideTridentMakesARipcurrentTridentThatStillSpins() {
        // Riptide 3 and Loyalty 2 with repair cost 3, combined with a Channeling book, should
        // leave exactly one enchantment, Ripcurrent 3, so both of the trident's own enchantments
        // are replaced.
        ItemStack trident = game.stack(Items.TRIDENT, RIPTIDE, 3, LOYALTY, 2);
        trident.set(DataComponents.REPAIR_COST, 3);
        ItemStack result = combine(trident, game.stack(Items.ENCHANTED_BOOK, CHANNELING, 1));
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(result);
        assertEquals(1, enchantments.keySet().size());
        assertEquals(3, ripcurrent(result));
        assertEquals(20, anvil.getCost());
        // The result's repair cost of 7 grows from the 3 set on the input.
        assertEquals(7, result.get(DataComponents.REPAIR_COST));
        // The left input still has its two enchantments, so combining leaves the stack in slot 0
        // untouched.
        assertEquals(2, EnchantmentHelper.getEnchantmentsForCrafting(trident).keySet().size());

        // Released with 0 remaining use ticks by a player who stands in thunder; the player must
        // start an auto spin attack, so Ripcurrent keeps Riptide's spin.
        result.getItem().releaseUsing(result, game.level, player, 0);
        assertTrue(player.isAutoSpinAttack());
    }

    @Test
    void anyArrangementOfChannelingAndRiptideCombines() {
        // The book on the left and the trident on the right still yield a trident with Ripcurrent
        // 1, at cost 12.
        ItemStack result = combine(game.stack(Items.ENCHANTED_BOOK, CHANNELING, 1), game.stack(Items.TRIDENT, RIPTIDE, 1));
        assertTrue(result.is(Items.TRIDENT));
        assertEquals(1, ripcurrent(result));
        assertEquals(12, anvil.getCost());

        // A trident that already holds Channeling and Riptide 2, paired with a Loyalty book, ends
        // with Ripcurrent 2 as its only enchantment.
        result = combine(game.stack(Items.TRIDENT, CHANNELING, 1, RIPTIDE, 2), game.stack(Items.ENCHANTED_BOOK, LOYALTY, 1));
        assertEquals(2, ripcurrent(result));
        assertEquals(1, EnchantmentHelper.getEnchantmentsForCrafting(result).keySet().size());

        // Riptide 5 in yields Ripcurrent 3, not 5, at cost 28.
        result = combine(game.stack(Items.TRIDENT, RIPTIDE, 5), game.stack(Items.ENCHANTED_BOOK, CHANNELING, 1));
        assertEquals(3, ripcurrent(result));
        assertEquals(28, anvil.getCost());
    }

    @Test
    void otherInputsKeepTheGamesResult() {
        ItemStack trident = game.stack(Items.TRIDENT, RIPTIDE, 3);
        // A Loyalty book on a Riptide trident gives no Ripcurrent, and the cost is the game's own
        // 1.
        assertEquals(0, ripcurrent(combine(trident, game.stack(Items.ENCHANTED_BOOK, LOYALTY, 1))));
        assertEquals(1, anvil.getCost());
        // An empty right slot gives an empty result.
        assertTrue(combine(trident, ItemStack.EMPTY).isEmpty());
        // A book holding both enchantments on a diamond leaves a diamond without Ripcurrent, at
        // cost 1.
        ItemStack diamond = combine(new ItemStack(Items.DIAMOND), game.stack(Items.ENCHANTED_BOOK, CHANNELING, 1, RIPTIDE, 3));
        assertTrue(diamond.is(Items.DIAMOND));
        assertFalse(ripcurrent(diamond) > 0);
        assertEquals(1, anvil.getCost());
    }
}

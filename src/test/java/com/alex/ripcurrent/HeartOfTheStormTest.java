/*
 * Tests the Heart of the Storm item: the shaped recipe that makes it, and its use, which sets a
 * thunderstorm, plays thunder, counts the use stat and starts a cooldown. Crafting goes through
 * the server's recipe manager with the overworld and assembles only when a recipe matches. Use is
 * called directly on the held stack, for server players in the overworld and the nether and for
 * the client player.
 */
package com.alex.ripcurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alex.ripcurrent.item.RipcurrentItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.WeatherData;

import org.junit.jupiter.api.Test;

class HeartOfTheStormTest {
    private final Game game = new Game();

    private Optional<ItemStack> craft(int width, int height, List<ItemStack> grid) {
        CraftingInput input = CraftingInput.of(width, height, grid);
        // The Optional is empty when no recipe matches; assemble runs only on a match.
        return game.server.getRecipeManager().getRecipeFor(input, game.level).map(recipe -> recipe.value().assemble(input));
    }

    /**
     * Returns a mutable list so tests can swap cells; index 4 is the center.
     */
    private List<ItemStack> grid(ItemStack book) {
        ItemStack diamond = new ItemStack(Items.DIAMOND);
        ItemStack copper = new ItemStack(Items.COPPER_INGOT);
        return new ArrayList<>(List.of(diamond, book, diamond, copper, new ItemStack(Items.HEART_OF_THE_SEA), copper, diamond, book, diamond));
    }

    private InteractionResult use(ServerPlayer player) {
        return player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    @Test
    void theGridCraftsOneHeart() {
        // The valid grid gives exactly one heart.
        ItemStack heart = craft(3, 3, grid(game.stack(Items.ENCHANTED_BOOK, Enchantments.CHANNELING, 1))).orElseThrow();
        assertTrue(heart.is(RipcurrentItems.HEART_OF_THE_STORM));
        assertEquals(1, heart.getCount());
    }

    @Test
    void otherGridsCraftNothing() {
        // Riptide books in place of Channeling match nothing.
        assertFalse(craft(3, 3, grid(game.stack(Items.ENCHANTED_BOOK, Enchantments.RIPTIDE, 1))).isPresent());
        List<ItemStack> swapped = grid(game.stack(Items.ENCHANTED_BOOK, Enchantments.CHANNELING, 1));
        // set returns the old value, so cell 3 takes the heart of the sea and cell 4 takes the
        // copper, swapping the two; the swapped grid must not craft.
        swapped.set(4, swapped.set(3, swapped.get(4)));
        assertFalse(craft(3, 3, swapped).isPresent());
        // The first four cells on a 2x2 grid, with the book cells empty, match nothing either.
        assertFalse(craft(2, 2, grid(ItemStack.EMPTY).subList(0, 4)).isPresent());
    }

    @Test
    void useStartsAFullThunderstormAndTheCooldown() {
        ServerPlayer player = game.player(new ItemStack(RipcurrentItems.HEART_OF_THE_STORM));
        // Rain is cleared and the clear-weather time set to 500, so the test can see use reset it
        // to 0.
        game.level.setRainLevel(0.0F);
        game.level.getWeatherData().setClearWeatherTime(500);
        assertEquals(InteractionResult.SUCCESS_SERVER, use(player));
        WeatherData weather = game.level.getWeatherData();
        // Expected: clear time 0, rain and thunder times 9600 each, raining and thundering both
        // on.
        assertEquals(List.of(0, 9600, 9600, true, true), List.of(weather.getClearWeatherTime(), weather.getRainTime(),
            weather.getThunderTime(), weather.isRaining(), weather.isThundering()));
        assertTrue(game.level.isThundering());
        // The client level must thunder too, so the change reaches the client.
        assertTrue(game.client.level.isThundering());
        // Exactly one sound is recorded, the lightning thunder.
        assertEquals(List.of(SoundEvents.LIGHTNING_BOLT_THUNDER), game.level.sounds);
        assertEquals(1, player.getStat(Stats.ITEM_USED.get(RipcurrentItems.HEART_OF_THE_STORM)));
        // 28799 ticks leave the item on cooldown and the next tick clears it, so the cooldown is
        // 28800 ticks, three times the 9600-tick storm.
        for (int tick = 1; tick < 28800; tick++) {
            player.getCooldowns().tick();
        }
        assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
        player.getCooldowns().tick();
        assertFalse(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
    }

    @Test
    void useOnCooldownFailsAndChangesNothing() {
        ServerPlayer player = game.player(new ItemStack(RipcurrentItems.HEART_OF_THE_STORM));
        use(player);
        // A thunder time of 5 set between uses must survive the failed second use, and the stat
        // stays at 1.
        game.level.getWeatherData().setThunderTime(5);
        assertEquals(InteractionResult.FAIL, use(player));
        assertEquals(5, game.level.getWeatherData().getThunderTime());
        assertEquals(1, player.getStat(Stats.ITEM_USED.get(RipcurrentItems.HEART_OF_THE_STORM)));
    }

    @Test
    void useWhereNoWeatherStormsTheOverworldAndTheClientOnlySucceeds() {
        // A player in the nether, where no weather is set: use still succeeds and storms the
        // overworld with 9600 thunder ticks, while the nether's thunder time stays 0.
        ServerLevel nether = game.server.getLevel(Level.NETHER);
        ServerPlayer player = new ServerPlayer(game.server, nether);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(RipcurrentItems.HEART_OF_THE_STORM));
        assertEquals(InteractionResult.SUCCESS_SERVER, use(player));
        assertEquals(9600, game.level.getWeatherData().getThunderTime());
        assertEquals(0, nether.getWeatherData().getThunderTime());

        // On the client, use returns SUCCESS and starts no cooldown, so the cooldown is set on the
        // server side only.
        game.client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(RipcurrentItems.HEART_OF_THE_STORM));
        assertEquals(InteractionResult.SUCCESS, game.client.player.getMainHandItem().use(game.client.level, game.client.player, InteractionHand.MAIN_HAND));
        assertFalse(game.client.player.getCooldowns().isOnCooldown(game.client.player.getMainHandItem()));
    }
}

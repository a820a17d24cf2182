/*
 * Runs one scripted session through the mod and prints each result: registry lookups, an anvil
 * combine, a crafted Heart of the Storm, using it, a server spin and landing, a client spin with
 * its sound and a nearby bolt, and a render of the charged trident in hand. Steps reuse what
 * earlier steps made: the anvil's trident is later spun and rendered, and the heart given to the
 * player is the one that gets used. Game's constructor starts client and server, and Game.player
 * storms the overworld.
 */
package com.alex.ripcurrent;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * The host's part: starts the stand-in game, whose loader (the stubs jar as -javaagent) applies the mod's
 * mixins and starts it, then plays one short session through each of the mod's jobs, printing what comes back.
 */
public final class Example {
    public static void main(String[] args) {
        Game game = new Game();
        Identifier heart = Identifier.fromNamespaceAndPath("ripcurrent", "heart_of_the_storm");
        // The item and the recipe serializer share one identifier; the serializer is printed only
        // as present or not.
        System.out.println("registered: " + BuiltInRegistries.ITEM.getValue(heart) + ", " + (BuiltInRegistries.RECIPE_SERIALIZER.getValue(heart) != null));

        // The player starts holding the heart, so the use call later acts on it.
        ServerPlayer player = game.player(new ItemStack(BuiltInRegistries.ITEM.getValue(heart)));
        AnvilMenu anvil = new AnvilMenu(player);
        anvil.setItem(0, 0, game.stack(Items.TRIDENT, Enchantments.RIPTIDE, 3, Enchantments.LOYALTY, 1));
        anvil.setItem(1, 0, game.stack(Items.ENCHANTED_BOOK, Enchantments.CHANNELING, 1));
        // Slot 2 is read without being taken, so the combined trident is a separate stack from the
        // inputs.
        ItemStack trident = anvil.getItems().get(2);
        System.out.println("anvil: " + trident + ", cost " + anvil.getCost());

        ItemStack d = new ItemStack(Items.DIAMOND);
        ItemStack c = new ItemStack(Items.COPPER_INGOT);
        ItemStack b = game.stack(Items.ENCHANTED_BOOK, Enchantments.CHANNELING, 1);
        // The 3x3 grid in row order: diamonds in the corners, Channeling books above and below the
        // center, copper left and right, and a heart of the sea in the middle, the layout
        // HeartOfTheStormTest expects to craft.
        CraftingInput grid = CraftingInput.of(3, 3, List.of(d, b, d, c, new ItemStack(Items.HEART_OF_THE_SEA), c, d, b, d));
        // orElseThrow stops the run here if the grid matches no recipe.
        System.out.println("crafted: " + game.server.getRecipeManager().getRecipeFor(grid, game.level).orElseThrow().value().assemble(grid));

        // Clearing thunder first means the printed thunder time and client flag show what the use
        // call itself changed.
        game.level.setThunderLevel(0.0F);
        System.out.println("use: " + player.getMainHandItem().use(game.level, player, InteractionHand.MAIN_HAND) + ", thunder "
            + game.level.getWeatherData().getThunderTime() + " ticks, client thundering " + game.client.level.isThundering());

        // The anvil's trident replaces the used heart, so the spin goes ahead with Ripcurrent.
        player.setItemInHand(InteractionHand.MAIN_HAND, trident);
        // A 45-tick spin, a landing and 40 ticks is the sequence ServerChargeTest expects to give
        // three strikes and the advancement.
        game.spin(player, 45);
        game.land(player);
        game.tick(40);
        System.out.println("spin and landing: advancement " + player.getAdvancements().isDone(game.server.getAdvancements().get(
            Identifier.fromNamespaceAndPath("ripcurrent", "eye_of_the_storm"))) + ", " + game.level.explosions.size() + " explosions, player health " + player.getHealth());

        // 200 client spin ticks build the client charge, then every sound still playing is
        // printed.
        game.spinClient(200);
        game.client.getSoundManager().getPlaying().forEach(sound -> System.out.println("charge sound: " + sound.getLocation() + " volume " + sound.getVolume()));
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(game.client.level, EntitySpawnReason.TRIGGERED);
        // 4 blocks is well inside the range ClientChargeTest finds quiet, where 10 blocks is quiet
        // and 17 is loud.
        bolt.setPos(4.0D, 80.0D, 0.0D);
        game.client.level.addFreshEntity(bolt);
        game.client.tick();
        System.out.println("nearby bolt: " + game.client.level.playedSounds);

        ItemStackRenderState state = new ItemStackRenderState();
        SubmitNodeStorage collector = new SubmitNodeStorage();
        // Resolving for the living client player lets the charge follow the holder. submit then
        // passes through the render hooks, and the first-person trident is recorded as model
        // parts.
        game.client.getItemModelResolver().updateForLiving(state, trident, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, game.client.player);
        state.submit(new PoseStack(), collector, 0, 0, 0);
        System.out.println("trident in hand: " + collector.modelParts);
    }
}

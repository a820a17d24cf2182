/*
 * Starts a client with its singleplayer server and overworld, and gathers the helpers the tests
 * share: enchanted stacks, a player or a zombie at height 80, thunder for a level, and loops that
 * spin, land and tick. Each Game is a fresh start, so tests that need clean state build a new one.
 * Server-side helpers advance time with tickServer, while spin calls client.tick instead when the
 * player's level is client side.
 */
package com.alex.ripcurrent;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A new game, started through the stand-in loader, and the stacks, players and storms the tests use.
 */
class Game {
    /**
     * Order matters: the server and level come from the client started here, and the enchantment
     * registry comes from the server.
     */
    final Minecraft client = Minecraft.start();
    final MinecraftServer server = client.getSingleplayerServer();
    final ServerLevel level = server.overworld();
    final Registry<Enchantment> enchantments = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

    // Pairs of enchantment key and level follow the item.
    @SuppressWarnings("unchecked")
    ItemStack stack(Item item, Object... enchantmentLevels) {
        ItemStack stack = new ItemStack(item);
        for (int i = 0; i < enchantmentLevels.length; i += 2) {
            // Keys sit at even indices and levels at odd ones. An odd-length array fails at i + 1,
            // and entries of the wrong type fail at the casts.
            stack.enchant(enchantments.getOrThrow((ResourceKey<Enchantment>) enchantmentLevels[i]), (Integer) enchantmentLevels[i + 1]);
        }
        return stack;
    }

    ItemStack ripcurrentTrident(int level) {
        return stack(Items.TRIDENT, RipcurrentEnchantments.RIPCURRENT, level);
    }

    // A player in thunder, high above the ground.
    ServerPlayer player(ItemStack held) {
        ServerPlayer player = new ServerPlayer(server, level);
        // Height 80 keeps the player off the ground, so a later landing must be set explicitly.
        player.setPos(0.0D, 80.0D, 0.0D);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        server.getPlayerList().placeNewPlayer(player);
        // storm runs on every call, so adding any player re-storms the overworld and overrides
        // weather a test set earlier.
        storm(level);
        return player;
    }

    Zombie zombie(Level level, double x) {
        Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.COMMAND);
        zombie.setPos(x, 80.0D, 0.0D);
        // 100 health leaves room to measure several hits and strikes; ServerChargeTest counts down
        // from it.
        zombie.setHealth(100.0F);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /**
     * Full rain and thunder levels, with no change to the weather timers.
     */
    static void storm(Level level) {
        level.setRainLevel(1.0F);
        level.setThunderLevel(1.0F);
    }

    // Releases the held trident as the game does whenever a spin ends; each tick moves fast downwards.
    void spin(Player player, int ticks) {
        // The stack is read once, before the loop, so changing the held item during a spin does
        // not change what gets released.
        ItemStack trident = player.getMainHandItem();
        for (int tick = 0; tick < ticks; tick++) {
            // Re-releases whenever the spin attack has ended, so one call keeps a spin going for
            // every tick asked.
            if (!player.isAutoSpinAttack()) {
                trident.getItem().releaseUsing(trident, player.level(), player, 0);
            }
            // The same fast downward motion is set before every tick; ServerChargeTest overrides
            // it before landing to show slower or shallower landings do not strike.
            player.setDeltaMovement(new Vec3(0.8D, -0.9D, 0.0D));
            if (player.level().isClientSide()) {
                client.tick();
            } else {
                tick(1);
            }
        }
    }

    // The local player spins with a Ripcurrent trident, in the client's storm above the ground.
    void spinClient(int ticks) {
        // Setup runs only while the main hand is empty. Later calls just spin, so position and
        // weather changes made by a test are kept.
        if (client.player.getMainHandItem().isEmpty()) {
            client.player.setPos(0.0D, 80.0D, 0.0D);
            client.player.setItemInHand(InteractionHand.MAIN_HAND, ripcurrentTrident(1));
            storm(client.level);
        }
        spin(client.player, ticks);
    }

    void land(ServerPlayer player) {
        // Ground contact is set before the tick, so that tick sees the landing.
        player.setOnGround(true);
        tick(1);
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tickServer();
        }
    }
}

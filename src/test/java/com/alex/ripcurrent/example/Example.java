package com.alex.ripcurrent.example;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;

/**
 * The host's part: starts the stand-in game through the loader (run with the stubs jar as -javaagent) and
 * plays one short session that reaches each job of the mod, printing what comes back.
 */
public final class Example {
    public static void main(String[] args) {
        Minecraft client = Minecraft.start();
        MinecraftServer server = client.getSingleplayerServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        Registry<Enchantment> enchantments = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Identifier heartId = Identifier.fromNamespaceAndPath("ripcurrent", "heart_of_the_storm");
        Item heart = BuiltInRegistries.ITEM.getValue(heartId);
        System.out.println("J1 start: item " + heart + ", recipe serializer registered " + (BuiltInRegistries.RECIPE_SERIALIZER.getValue(heartId) != null));

        ItemStack trident = new ItemStack(Items.TRIDENT);
        trident.enchant(enchantments.getOrThrow(Enchantments.RIPTIDE), 3);
        trident.enchant(enchantments.getOrThrow(Enchantments.LOYALTY), 1);
        AnvilMenu anvil = new AnvilMenu(player);
        anvil.setItem(0, 0, trident);
        anvil.setItem(1, 0, book(enchantments, Enchantments.CHANNELING));
        ItemStack ripcurrentTrident = anvil.getItems().get(2);
        System.out.println("J2 anvil: " + ripcurrentTrident + ", cost " + anvil.getCost());

        ItemStack diamond = new ItemStack(Items.DIAMOND);
        ItemStack copper = new ItemStack(Items.COPPER_INGOT);
        ItemStack channeling = book(enchantments, Enchantments.CHANNELING);
        CraftingInput grid = CraftingInput.of(3, 3, List.of(diamond, channeling, diamond, copper, new ItemStack(Items.HEART_OF_THE_SEA), copper,
            diamond, channeling, diamond));
        System.out.println("J3 craft: " + server.getRecipeManager().getRecipeFor(grid, level).map(recipe -> recipe.value().assemble(grid)).orElse(ItemStack.EMPTY));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(heart));
        System.out.println("J4 use: " + player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND) + ", thunder for "
            + level.getWeatherData().getThunderTime() + " ticks, client thundering " + client.level.isThundering()
            + "; again: " + player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND));

        player.setPos(0.0D, 80.0D, 0.0D);
        player.setItemInHand(InteractionHand.MAIN_HAND, ripcurrentTrident);
        ripcurrentTrident.getItem().releaseUsing(ripcurrentTrident, level, player, 0);
        for (int tick = 0; tick < 15; tick++) {
            player.setDeltaMovement(new Vec3(0.8D, -0.9D, 0.0D));
            server.tickServer();
        }
        player.setOnGround(true);
        for (int tick = 0; tick < 40; tick++) {
            server.tickServer();
        }
        System.out.println("J5 spin: advancement " + player.getAdvancements().isDone(server.getAdvancements().get(
            Identifier.fromNamespaceAndPath("ripcurrent", "eye_of_the_storm"))));
        System.out.println("J6 landing: " + level.explosions.size() + " explosions, " + level.particles.size() + " particles, player health " + player.getHealth());

        Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.COMMAND);
        zombie.setPos(0.0D, 80.0D, 0.5D);
        level.addFreshEntity(zombie);
        player.setOnGround(false);
        ripcurrentTrident.getItem().releaseUsing(ripcurrentTrident, level, player, 0);
        for (int tick = 0; tick < 40; tick++) {
            server.tickServer();
        }
        System.out.println("J6 hit: zombie health " + zombie.getHealth() + ", player health " + player.getHealth());

        client.player.setPos(0.0D, 80.0D, 0.0D);
        client.player.setItemInHand(InteractionHand.MAIN_HAND, ripcurrentTrident);
        for (int tick = 0; tick < 200; tick++) {
            if (tick % 20 == 0) {
                client.player.startAutoSpinAttack(20, 8.0F, ripcurrentTrident);
            }
            client.tick();
        }
        client.getSoundManager().getPlaying().forEach(sound -> System.out.println("J7 charge sound: " + sound.getLocation()
            + " volume " + sound.getVolume() + " pitch " + sound.getPitch()));

        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(client.level, EntitySpawnReason.TRIGGERED);
        bolt.setPos(4.0D, 80.0D, 0.0D);
        client.level.addFreshEntity(bolt);
        client.tick();
        System.out.println("J8 nearby bolt: " + client.level.playedSounds);

        ItemStackRenderState state = new ItemStackRenderState();
        SubmitNodeStorage collector = new SubmitNodeStorage();
        client.getItemModelResolver().updateForLiving(state, ripcurrentTrident, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, client.player);
        state.submit(new PoseStack(), collector, 0, 0, 0);
        client.getItemModelResolver().updateForLiving(state, ripcurrentTrident, ItemDisplayContext.GUI, client.player);
        state.submit(new PoseStack(), collector, 0, 0, 0);
        System.out.println("J9 glow: in hand " + collector.modelParts + "; in the GUI sprite "
            + collector.items.get(0).quads().get(0).materialInfo().sprite().name() + ", light " + collector.items.get(0).light()
            + ", tint " + Integer.toHexString(collector.items.get(0).tintLayers()[0]));
    }

    private static ItemStack book(Registry<Enchantment> enchantments, ResourceKey<Enchantment> enchantment) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(enchantments.getOrThrow(enchantment), 1);
        return book;
    }
}

/*
 * Registers the heart of the storm item under ripcurrent:heart_of_the_storm while the class
 * initializes. Calling the empty register() loads the class and so runs that static registration.
 */
package com.alex.ripcurrent.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public final class RipcurrentItems {
    public static final ResourceKey<Item> HEART_OF_THE_STORM_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("ripcurrent", "heart_of_the_storm")
    );
    /**
     * The same key is given to Properties.setId and to the registry. The item does not stack, is
     * rare and is fire resistant.
     */
    public static final Item HEART_OF_THE_STORM = register(
        HEART_OF_THE_STORM_KEY,
        new HeartOfTheStormItem(
            new Item.Properties()
                .setId(HEART_OF_THE_STORM_KEY)
                .stacksTo(1)
                .rarity(Rarity.RARE)
                .fireResistant()
        )
    );

    private RipcurrentItems() {}

    public static void register() {
    }

    /**
     * Returns the registered item, which is stored in HEART_OF_THE_STORM.
     */
    private static Item register(ResourceKey<Item> key, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }
}

// Stand-in for Minecraft 26.1's Items: the vanilla items the mod names, registered at bootstrap.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
   public static final Item DIAMOND = register("diamond", Item::new);
   public static final Item COPPER_INGOT = register("copper_ingot", Item::new);
   public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", Item::new);
   public static final Item ENCHANTED_BOOK = register("enchanted_book", Item::new);
   public static final Item CRAFTING_TABLE = register("crafting_table", Item::new);
   /**
    * Made with default properties here; the game's trident also sets durability, rarity and more.
    */
   public static final Item TRIDENT = register("trident", TridentItem::new);

   private Items() {
   }

   private static Item register(String name, Function<Item.Properties, Item> factory) {
      ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
      return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
   }
}

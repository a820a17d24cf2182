// Stand-in for Minecraft 26.1's Enchantments: vanilla enchantment keys (their data ships in the stand-in's data/minecraft).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
   public static final ResourceKey<Enchantment> CHANNELING = key("channeling");
   public static final ResourceKey<Enchantment> RIPTIDE = key("riptide");
   public static final ResourceKey<Enchantment> LOYALTY = key("loyalty");

   private Enchantments() {
   }

   private static ResourceKey<Enchantment> key(String name) {
      return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
   }
}

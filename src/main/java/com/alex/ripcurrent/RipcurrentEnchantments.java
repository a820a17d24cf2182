/*
 * Resolves the mod's enchantment through a given registry access and reads its level on item
 * stacks. getLevel returns 0 for an empty stack or a missing entry, holderOrThrow throws instead,
 * and has is getLevel above 0.
 */
package com.alex.ripcurrent;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class RipcurrentEnchantments {
   /**
    * This is only a key; each method resolves it against the registry access passed in.
    */
   public static final ResourceKey<Enchantment> RIPCURRENT =
      ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("ripcurrent", "ripcurrent"));

   private RipcurrentEnchantments() {
   }

   public static Holder.Reference<Enchantment> holderOrThrow(final RegistryAccess registryAccess) {
      return enchantmentRegistry(registryAccess).getOrThrow(RIPCURRENT);
   }

   public static int getLevel(final ItemStack stack, final RegistryAccess registryAccess) {
      if (stack.isEmpty()) {
         return 0;
      }

      Optional<Holder.Reference<Enchantment>> enchantment = enchantmentRegistry(registryAccess).get(RIPCURRENT);
      // For example, a stack carrying this enchantment at level 2 yields 2, and a stack without it
      // yields 0.
      return enchantment.map(holder -> EnchantmentHelper.getEnchantmentsForCrafting(stack).getLevel(holder)).orElse(0);
   }

   public static boolean has(final ItemStack stack, final RegistryAccess registryAccess) {
      return getLevel(stack, registryAccess) > 0;
   }

   private static Registry<Enchantment> enchantmentRegistry(final RegistryAccess registryAccess) {
      // Throws if the registry access has no enchantment registry at all.
      return registryAccess.lookupOrThrow(Registries.ENCHANTMENT);
   }
}

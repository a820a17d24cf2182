// Stand-in for Minecraft 26.1's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
   public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

   private final Map<Holder<Enchantment>, Integer> enchantments;

   private ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) {
      this.enchantments = enchantments;
   }

   public Set<Holder<Enchantment>> keySet() {
      return enchantments.keySet();
   }

   public int getLevel(Holder<Enchantment> enchantment) {
      return enchantments.getOrDefault(enchantment, 0);
   }

   @Override
   public String toString() {
      return enchantments.toString();
   }

   public static class Mutable {
      private final Map<Holder<Enchantment>, Integer> enchantments;

      public Mutable(ItemEnchantments enchantments) {
         this.enchantments = new LinkedHashMap<>(enchantments.enchantments);
      }

      /**
       * Levels above 255 are stored as given in this stub, unlike Minecraft, which caps them at
       * 255.
       */
      public void set(Holder<Enchantment> enchantment, int level) {
         if (level <= 0) {
            enchantments.remove(enchantment);
         } else {
            enchantments.put(enchantment, level);
         }
      }

      public void removeIf(Predicate<Holder<Enchantment>> predicate) {
         enchantments.keySet().removeIf(predicate);
      }

      public ItemEnchantments toImmutable() {
         return new ItemEnchantments(Map.copyOf(enchantments));
      }
   }
}

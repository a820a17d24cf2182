// Stand-in for Minecraft 26.1's ItemStack: an item, a count and its components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public final class ItemStack {
   public static final ItemStack EMPTY = new ItemStack(null, 0);

   private final Item item;
   private int count;
   private final Map<DataComponentType<?>, Object> components = new HashMap<>();

   public ItemStack(Item item) {
      this(item, 1);
   }

   public ItemStack(Item item, int count) {
      this.item = item;
      this.count = count;
   }

   public boolean isEmpty() {
      return item == null || count <= 0;
   }

   public Item getItem() {
      // Null for EMPTY here; the game returns air for an empty stack.
      return item;
   }

   public int getCount() {
      return count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public boolean is(Item item) {
      return !isEmpty() && this.item == item;
   }

   public ItemStack copy() {
      if (isEmpty()) {
         return EMPTY;
      }
      ItemStack copy = new ItemStack(item, count);
      copy.components.putAll(components);
      return copy;
   }

   @SuppressWarnings("unchecked")
   public <T> T get(DataComponentType<T> type) {
      // Reads only components set on this stack; the game also falls back to the item's default
      // components.
      return (T) components.get(type);
   }

   public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
      T value = get(type);
      return value == null ? fallback : value;
   }

   @SuppressWarnings("unchecked")
   public <T> T set(DataComponentType<T> type, T value) {
      return (T) components.put(type, value);
   }

   public void enchant(Holder<Enchantment> enchantment, int level) {
      ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(this));
      enchantments.set(enchantment, level);
      EnchantmentHelper.setEnchantments(this, enchantments.toImmutable());
   }

   public InteractionResult use(Level level, Player player, InteractionHand hand) {
      return item.use(level, player, hand);
   }

   @Override
   public String toString() {
      return isEmpty() ? "empty" : count + " " + item + components.values();
   }
}

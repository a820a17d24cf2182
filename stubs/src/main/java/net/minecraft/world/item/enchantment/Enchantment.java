// Stand-in for Minecraft 26.1's Enchantment, read from data/<ns>/enchantment/<id>.json: its supported items
// (an item id or a list of them; the stand-in has no tags) and the trident spin effect.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Enchantment {
   private final Set<Item> supportedItems = new HashSet<>();
   private final JsonObject spinAttackStrength;

   public Enchantment(JsonObject json) {
      JsonElement supported = json.get("supported_items");
      for (JsonElement id : supported.isJsonArray() ? supported.getAsJsonArray() : java.util.List.of(supported)) {
         Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id.getAsString()));
         if (item == null) {
            throw new IllegalArgumentException("Unknown supported item " + id);
         }
         supportedItems.add(item);
      }
      JsonObject effects = json.has("effects") ? json.getAsJsonObject("effects") : new JsonObject();
      spinAttackStrength = effects.has("minecraft:trident_spin_attack_strength")
         ? effects.getAsJsonObject("minecraft:trident_spin_attack_strength").getAsJsonObject("value")
         : null;
   }

   public boolean canEnchant(ItemStack stack) {
      return supportedItems.contains(stack.getItem());
   }

   /**
    * The linear value of the enchantment's trident_spin_attack_strength effect at this level, 0 without it.
    */
   float tridentSpinAttackStrength(int level) {
      return spinAttackStrength == null ? 0.0F
         : spinAttackStrength.get("base").getAsFloat() + spinAttackStrength.get("per_level_above_first").getAsFloat() * (level - 1);
   }
}

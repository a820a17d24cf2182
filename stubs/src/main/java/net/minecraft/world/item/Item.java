// Stand-in for Minecraft 26.1's Item: an item type; use does nothing unless a subclass overrides it.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
   private final Properties properties;

   public Item(Properties properties) {
      if (properties.id == null) {
         throw new IllegalStateException("Item id not set");
      }
      this.properties = properties;
   }

   public InteractionResult use(Level level, Player player, InteractionHand hand) {
      return InteractionResult.PASS;
   }

   public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
   }

   @Override
   public String toString() {
      return properties.id.identifier().toString();
   }

   public static class Properties {
      private ResourceKey<Item> id;
      private int maxStackSize = 64;
      private Rarity rarity = Rarity.COMMON;
      private boolean fireResistant;

      public Properties setId(ResourceKey<Item> id) {
         this.id = id;
         return this;
      }

      public Properties stacksTo(int maxStackSize) {
         this.maxStackSize = maxStackSize;
         return this;
      }

      public Properties rarity(Rarity rarity) {
         this.rarity = rarity;
         return this;
      }

      public Properties fireResistant() {
         this.fireResistant = true;
         return this;
      }
   }
}

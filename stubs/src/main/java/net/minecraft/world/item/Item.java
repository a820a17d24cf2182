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

      public Properties setId(ResourceKey<Item> id) {
         this.id = id;
         return this;
      }

      // Stack size, rarity and fire resistance change nothing the stand-in models.
      public Properties stacksTo(int maxStackSize) {
         return this;
      }

      public Properties rarity(Rarity rarity) {
         return this;
      }

      public Properties fireResistant() {
         return this;
      }
   }
}

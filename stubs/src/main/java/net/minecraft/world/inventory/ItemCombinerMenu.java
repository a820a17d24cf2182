// Stand-in for Minecraft 26.1's ItemCombinerMenu: two input slots; a change to them builds the result anew.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
   protected final Player player;
   protected final Container inputSlots;
   protected final ResultContainer resultSlots = new ResultContainer();

   protected ItemCombinerMenu(Player player) {
      this.player = player;
      this.inputSlots = new SimpleContainer(2) {
         @Override
         public void setChanged() {
            slotsChanged(this);
         }
      };
   }

   public void slotsChanged(Container container) {
      if (container == inputSlots) {
         createResult();
      }
   }

   public abstract void createResult();

   /**
    * Slots 0 and 1 are the inputs, 2 the result.
    */
   public void setItem(int slot, int stateId, ItemStack stack) {
      // The state id is ignored, unlike the game, which stores it on the menu.
      if (slot < 2) {
         inputSlots.setItem(slot, stack);
      } else {
         resultSlots.setItem(0, stack);
      }
   }

   public List<ItemStack> getItems() {
      return List.of(inputSlots.getItem(0), inputSlots.getItem(1), resultSlots.getItem(0));
   }
}

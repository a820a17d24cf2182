// Stand-in for Minecraft 26.1's ResultContainer: a menu's one result slot.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class ResultContainer extends SimpleContainer {
   public ResultContainer() {
      super(1);
   }
}

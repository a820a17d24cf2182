// Stand-in for Minecraft 26.1's AbstractContainerMenu: broadcastChanges hands the menu's state to the
// player's client; in the stand-in the client reads the menu itself, so there is nothing to send.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
   public void broadcastChanges() {
   }
}

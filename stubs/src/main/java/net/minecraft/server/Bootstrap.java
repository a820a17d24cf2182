// Stand-in for Minecraft 26.1's Bootstrap: fills the built-in registries, then lets the loader start the mods.
package net.minecraft.server;

import net.fabricmc.loader.impl.launch.StandInLoader;
import net.minecraft.world.item.Items;

public final class Bootstrap {
   private static boolean done;

   private Bootstrap() {
   }

   public static synchronized void bootStrap() {
      if (!done) {
         done = true;
         Items.TRIDENT.toString();
         StandInLoader.startGame();
      }
   }
}

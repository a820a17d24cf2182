// Stand-in for Minecraft 26.1's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
   Identifier getLocation();

   float getVolume();

   float getPitch();

   default boolean canStartSilent() {
      return false;
   }

   static RandomSource createUnseededRandom() {
      return RandomSource.create();
   }

   enum Attenuation {
      NONE,
      LINEAR
   }
}

// Stand-in for Minecraft 26.1's ClientLevel: keeps the sounds it played.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
   public final List<PlayedSound> playedSounds = new ArrayList<>();

   public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
      super(dimension, registryAccess, true);
   }

   /**
    * Only the sound and volume are recorded; Minecraft plays the sound through the sound manager.
    */
   @Override
   public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
      playedSounds.add(new PlayedSound(sound, volume));
   }

   public record PlayedSound(SoundEvent sound, float volume) {
   }
}

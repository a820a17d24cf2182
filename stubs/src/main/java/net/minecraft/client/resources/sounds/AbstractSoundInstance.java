// Stand-in for Minecraft 26.1's AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
   protected final Identifier location;
   protected final SoundSource source;
   protected float volume = 1.0F;
   protected float pitch = 1.0F;
   protected double x;
   protected double y;
   protected double z;
   protected boolean looping;
   protected int delay;
   protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;
   protected boolean relative;

   /**
    * The random argument is dropped here; Minecraft's sound instance keeps it to pick among the
    * event's sound variants.
    */
   protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
      this.location = sound.location();
      this.source = source;
   }

   @Override
   public Identifier getLocation() {
      return location;
   }

   @Override
   public float getVolume() {
      return volume;
   }

   @Override
   public float getPitch() {
      return pitch;
   }
}

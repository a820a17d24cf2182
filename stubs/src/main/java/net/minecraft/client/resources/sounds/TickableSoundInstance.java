// Stand-in for Minecraft 26.1's TickableSoundInstance.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
   boolean isStopped();

   void tick();
}

// Stand-in for Minecraft 26.1's SoundManager: plays an instance only for an event that an assets
// sounds.json defines, and not at volume 0 unless it can start silent; ticks the tickable ones each
// client tick and drops those that stopped.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {
   private final Set<Identifier> events = new HashSet<>();
   private final List<SoundInstance> playing = new ArrayList<>();

   public SoundManager() {
      ResourceManager.listResources("assets", "sounds.json", "").forEach((id, url) -> {
         JsonObject sounds = ResourceManager.readJson(url);
         sounds.keySet().forEach(event -> events.add(Identifier.fromNamespaceAndPath(id.namespace(), event)));
      });
   }

   public void play(SoundInstance sound) {
      if (events.contains(sound.getLocation()) && (sound.getVolume() > 0.0F || sound.canStartSilent()) && !playing.contains(sound)) {
         playing.add(sound);
      }
   }

   public boolean isActive(SoundInstance sound) {
      return playing.contains(sound);
   }

   public List<SoundInstance> getPlaying() {
      return playing;
   }

   public void tick() {
      for (SoundInstance sound : List.copyOf(playing)) {
         if (sound instanceof TickableSoundInstance tickable) {
            tickable.tick();
            if (tickable.isStopped()) {
               playing.remove(sound);
            }
         }
      }
   }
}

// Stand-in for Minecraft 26.1's ServerAdvancementManager: the advancements of data/<ns>/advancement/*.json.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
   private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

   public ServerAdvancementManager() {
      ResourceManager.listResources("data", "advancement/", ".json").forEach((id, url) -> advancements.put(id,
         new AdvancementHolder(id, new Advancement(ResourceManager.readJson(url).getAsJsonObject("criteria").keySet()))));
   }

   public AdvancementHolder get(Identifier id) {
      return advancements.get(id);
   }
}

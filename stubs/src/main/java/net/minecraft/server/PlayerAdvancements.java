// Stand-in for Minecraft 26.1's PlayerAdvancements: the criteria a player has been granted.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;

public class PlayerAdvancements {
   private final Map<AdvancementHolder, Set<String>> granted = new HashMap<>();

   /**
    * True when the criterion is the advancement's and was not granted before.
    */
   public boolean award(AdvancementHolder advancement, String criterion) {
      return advancement.value().criteria().contains(criterion)
         && granted.computeIfAbsent(advancement, ignored -> new HashSet<>()).add(criterion);
   }

   public boolean isDone(AdvancementHolder advancement) {
      return granted.getOrDefault(advancement, Set.of()).containsAll(advancement.value().criteria());
   }
}

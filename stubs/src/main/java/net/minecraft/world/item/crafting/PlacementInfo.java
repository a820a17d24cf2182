// Stand-in for Minecraft 26.1's PlacementInfo: the ingredients the recipe book places, slot by slot.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public record PlacementInfo(List<Optional<Ingredient>> slots) {
   public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
      return new PlacementInfo(List.copyOf(slots));
   }
}

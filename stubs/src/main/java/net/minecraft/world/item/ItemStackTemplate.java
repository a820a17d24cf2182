// Stand-in for Minecraft 26.1's ItemStackTemplate: an item, a count and components to make a stack from.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public record ItemStackTemplate(Item item, int count, Map<DataComponentType<?>, Object> components) {
   public ItemStackTemplate(Item item) {
      this(item, 1, Map.of());
   }
}

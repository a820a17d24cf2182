// Stand-in for Minecraft 26.1's CraftingBookCategory.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
   BUILDING,
   REDSTONE,
   EQUIPMENT,
   MISC
}

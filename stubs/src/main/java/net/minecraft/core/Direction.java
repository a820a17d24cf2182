// Stand-in for Minecraft 26.1's Direction.
package net.minecraft.core;

public enum Direction {
   DOWN,
   UP,
   NORTH,
   SOUTH,
   WEST,
   EAST
}

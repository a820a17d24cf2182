// Stand-in for Minecraft 26.1's ChunkSectionLayer.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
   SOLID,
   CUTOUT,
   TRANSLUCENT
}

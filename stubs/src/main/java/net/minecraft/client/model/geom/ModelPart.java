// Stand-in for Minecraft 26.1's ModelPart; the stand-in renderer has no geometry.
package net.minecraft.client.model.geom;

public class ModelPart {
}

// Stand-in for Minecraft 26.1's SpecialModelRenderer: draws an item layer through code instead of quads.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

public interface SpecialModelRenderer<T> {
   void submit(T argument, PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outline);
}

// Stand-in for Minecraft 26.1's TridentSpecialRenderer: the 3D trident with its model texture.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.object.projectile.TridentModel;
import net.minecraft.client.renderer.SubmitNodeCollector;

public class TridentSpecialRenderer implements SpecialModelRenderer<Void> {
   private final TridentModel model;

   public TridentSpecialRenderer(TridentModel model) {
      this.model = model;
   }

   @Override
   public void submit(Void argument, PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outline) {
      submit(poseStack, collector, light, overlay, hasFoil, outline);
   }

   public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outline) {
      // Minecraft flips the pose stack around this draw, but this stub passes it on unchanged.
      collector.submitModelPart(model.root(), poseStack, model.renderType(TridentModel.TEXTURE), light, overlay, null, false, hasFoil, -1, null, outline);
   }
}

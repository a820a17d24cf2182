// Stand-in for Minecraft 26.1's ItemStackRenderState: the layers an item is drawn with, filled by the
// ItemModelResolver and submitted layer by layer.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemStackRenderState {
   ItemDisplayContext displayContext = ItemDisplayContext.NONE;
   private final List<LayerRenderState> layers = new ArrayList<>();

   public void clear() {
      displayContext = ItemDisplayContext.NONE;
      layers.clear();
   }

   public LayerRenderState newLayer() {
      LayerRenderState layer = new LayerRenderState();
      layers.add(layer);
      return layer;
   }

   public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
      for (LayerRenderState layer : layers) {
         layer.submit(poseStack, collector, light, overlay, outline);
      }
   }

   public enum FoilType {
      NONE,
      STANDARD,
      SPECIAL
   }

   public class LayerRenderState {
      final List<BakedQuad> quads = new ArrayList<>();
      int[] tintLayers = new int[0];
      SpecialModelRenderer<Object> specialRenderer;
      FoilType foilType = FoilType.NONE;

      public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
         if (specialRenderer != null) {
            // This layer stores no argument for its special renderer, so this stub always passes
            // null. Minecraft instead hands on the argument it stored along with the renderer.
            specialRenderer.submit(null, poseStack, collector, light, overlay, foilType != FoilType.NONE, outline);
         } else {
            collector.submitItem(poseStack, displayContext, light, overlay, outline, tintLayers, quads, foilType);
         }
      }
   }
}

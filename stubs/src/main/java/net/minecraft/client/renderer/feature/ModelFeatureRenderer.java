// Stand-in for Minecraft 26.1's ModelFeatureRenderer: only its crumbling overlay type is named.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
   public record CrumblingOverlay(int progress) {
   }
}

// Stand-in for Minecraft 26.1's Model: a root part and the render type for a texture.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model {
   private final ModelPart root;
   private final Function<Identifier, RenderType> renderType;

   protected Model(ModelPart root, Function<Identifier, RenderType> renderType) {
      this.root = root;
      this.renderType = renderType;
   }

   public ModelPart root() {
      return root;
   }

   public RenderType renderType(Identifier texture) {
      return renderType.apply(texture);
   }
}

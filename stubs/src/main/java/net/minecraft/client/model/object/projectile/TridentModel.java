// Stand-in for Minecraft 26.1's TridentModel.
package net.minecraft.client.model.object.projectile;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class TridentModel extends Model {
   public static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/trident/trident.png");

   public TridentModel(ModelPart root) {
      super(root, RenderType::entitySolid);
   }
}

/*
 * Changes the 3D trident's draw inside TridentSpecialRenderer.submit in three places: the texture
 * handed to TridentModel.renderType, and the light and tint arguments of submitModelPart. Each
 * value passes through RipcurrentClientCharge, which RenderTest expects to leave it unchanged when
 * the renderer runs outside a charged state.
 */
package com.alex.ripcurrent.client.mixin;

import com.alex.ripcurrent.client.RipcurrentClientCharge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.special.TridentSpecialRenderer;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The 3D trident of a charged state is drawn with the staged texture, glowing and tinted.
 */
@Environment(EnvType.CLIENT)
@Mixin(TridentSpecialRenderer.class)
public abstract class TridentSpecialRendererMixin {
    /**
     * Selects the submit overload taking a PoseStack, a collector, two ints, a boolean and an int.
     */
    private static final String SUBMIT = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;IIZI)V";
    /**
     * Parameters from zero: ModelPart, PoseStack, RenderType, int at 3, int at 4, sprite, two
     * booleans, int at 8, crumbling overlay, int at 10.
     */
    private static final String SUBMIT_MODEL_PART = "Lnet/minecraft/client/renderer/SubmitNodeCollector;submitModelPart(Lnet/minecraft/client/model/geom/ModelPart;"
        + "Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/rendertype/RenderType;IILnet/minecraft/client/renderer/texture/TextureAtlasSprite;"
        + "ZZILnet/minecraft/client/renderer/feature/ModelFeatureRenderer$CrumblingOverlay;I)V";

    /**
     * renderType takes a single Identifier, so no index is given. Swapping the texture here
     * changes the RenderType built for the whole model, which is where RenderTest reads the staged
     * entity texture.
     */
    @ModifyArg(method = SUBMIT, at = @At(value = "INVOKE",
        target = "Lnet/minecraft/client/model/object/projectile/TridentModel;renderType(Lnet/minecraft/resources/Identifier;)Lnet/minecraft/client/renderer/rendertype/RenderType;"))
    private Identifier ripcurrent$chargedTexture(Identifier texture) {
        return RipcurrentClientCharge.tridentModelTexture(texture);
    }

    /**
     * Index 3 is the first int after the RenderType, the value RenderTest reads back as the model
     * part's light.
     */
    @ModifyArg(method = SUBMIT, at = @At(value = "INVOKE", target = SUBMIT_MODEL_PART), index = 3)
    private int ripcurrent$glowLight(int light) {
        return RipcurrentClientCharge.glowLight(light);
    }

    /**
     * Index 8 is the int after the two booleans, recorded as the model part's tint color, -1 on a
     * plain draw.
     */
    @ModifyArg(method = SUBMIT, at = @At(value = "INVOKE", target = SUBMIT_MODEL_PART), index = 8)
    private int ripcurrent$tintColor(int color) {
        return RipcurrentClientCharge.tintColor(color);
    }
}

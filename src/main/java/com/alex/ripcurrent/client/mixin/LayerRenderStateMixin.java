/*
 * Rewrites three arguments of the submitItem call in each layer's submit: the light, the tint
 * layers and the quad list, each passed through RipcurrentClientCharge before the collector
 * records them. RenderTest expects all three to come through unchanged when the state is not
 * charged, and to be full light, one tint and a staged sprite when it is.
 */
package com.alex.ripcurrent.client.mixin;

import com.alex.ripcurrent.client.RipcurrentClientCharge;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * A flat item layer of a charged state is submitted glowing, tinted and with the staged sprite.
 */
@Environment(EnvType.CLIENT)
@Mixin(ItemStackRenderState.LayerRenderState.class)
public abstract class LayerRenderStateMixin {
    /**
     * Full JVM descriptor of submitItem. The indices below count its parameters from zero, so 2 is
     * the first int, 5 is the int array and 6 is the List of quads.
     */
    private static final String SUBMIT_ITEM = "Lnet/minecraft/client/renderer/SubmitNodeCollector;submitItem(Lcom/mojang/blaze3d/vertex/PoseStack;"
        + "Lnet/minecraft/world/item/ItemDisplayContext;III[ILjava/util/List;Lnet/minecraft/client/renderer/item/ItemStackRenderState$FoilType;)V";

    /**
     * The first int parameter is the one RenderTest reads back as the item's light.
     */
    @ModifyArg(method = "submit", at = @At(value = "INVOKE", target = SUBMIT_ITEM), index = 2)
    private int ripcurrent$glowLight(int light) {
        return RipcurrentClientCharge.glowLight(light);
    }

    /**
     * Replaces the tint array. A charged GUI draw is expected to record the single tint 0xFFFFFC00
     * where a plain draw records an empty array.
     */
    @ModifyArg(method = "submit", at = @At(value = "INVOKE", target = SUBMIT_ITEM), index = 5)
    private int[] ripcurrent$tintLayers(int[] tintLayers) {
        return RipcurrentClientCharge.itemTintLayers(tintLayers);
    }

    /**
     * Swapping the quads is what changes the sprite name and light emission that RenderTest reads
     * from the first quad's material.
     */
    @ModifyArg(method = "submit", at = @At(value = "INVOKE", target = SUBMIT_ITEM), index = 6)
    private List<BakedQuad> ripcurrent$chargedQuads(List<BakedQuad> quads) {
        return RipcurrentClientCharge.itemQuads(quads);
    }
}

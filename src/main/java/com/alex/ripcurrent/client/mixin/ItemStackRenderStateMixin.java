/*
 * Brackets each ItemStackRenderState.submit call between RipcurrentClientCharge.beginRender, given
 * the state being submitted, and endRender once submit returns. The layer and trident hooks run
 * inside submit, so they can read which state is being drawn through RipcurrentClientCharge
 * without that state being passed to them.
 */
package com.alex.ripcurrent.client.mixin;

import com.alex.ripcurrent.client.RipcurrentClientCharge;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes this state's remembered charge the active one while its layers are submitted.
 */
@Environment(EnvType.CLIENT)
@Mixin(ItemStackRenderState.class)
public abstract class ItemStackRenderStateMixin {
    /**
     * Runs before any layer is submitted, so every per-layer hook in this submit sees this state
     * as the current one.
     */
    @Inject(method = "submit", at = @At("HEAD"))
    private void ripcurrent$beginRender(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline, CallbackInfo ci) {
        // The cast through Object is how a mixin reaches its target instance, since this class is
        // not itself a subtype of ItemStackRenderState.
        RipcurrentClientCharge.beginRender((ItemStackRenderState) (Object) this);
    }

    /**
     * Ends the active state so items submitted later are drawn unchanged, as RenderTest expects
     * for a trident renderer submitted after a charged state.
     */
    @Inject(method = "submit", at = @At("RETURN"))
    private void ripcurrent$endRender(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline, CallbackInfo ci) {
        RipcurrentClientCharge.endRender();
    }
}

/*
 * Keeps RipcurrentClientCharge in step with the item render states the resolver fills in. After a
 * state is filled for an item held by a living entity, or for a top-level item whose owner may be
 * living, the state is remembered together with its stack and that entity. After a state is filled
 * for a non-living entity, it is forgotten instead. Each hook runs at the end of the vanilla
 * method, so the render state is already fully populated when it is recorded.
 */
package com.alex.ripcurrent.client.mixin;

import com.alex.ripcurrent.client.RipcurrentClientCharge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(ItemModelResolver.class)
public abstract class ItemModelResolverMixin {
    @Inject(method = "updateForLiving", at = @At("TAIL"))
    private void ripcurrent$rememberLivingCharge(
        ItemStackRenderState renderState,
        ItemStack stack,
        ItemDisplayContext displayContext,
        LivingEntity entity,
        CallbackInfo ci
    ) {
        RipcurrentClientCharge.rememberRenderState(renderState, stack, entity);
    }

    @Inject(method = "updateForTopItem", at = @At("TAIL"))
    private void ripcurrent$rememberTopItemCharge(
        ItemStackRenderState renderState,
        ItemStack stack,
        ItemDisplayContext displayContext,
        Level level,
        ItemOwner owner,
        int seed,
        CallbackInfo ci
    ) {
        // A null owner is not dereferenced and becomes a null entity. The entity handed to
        // rememberRenderState may therefore be null for ownerless or non-living owners.
        LivingEntity entity = owner == null ? null : owner.asLivingEntity();
        RipcurrentClientCharge.rememberRenderState(renderState, stack, entity);
    }

    @Inject(method = "updateForNonLiving", at = @At("TAIL"))
    private void ripcurrent$forgetNonLivingCharge(
        ItemStackRenderState renderState,
        ItemStack stack,
        ItemDisplayContext displayContext,
        Entity entity,
        CallbackInfo ci
    ) {
        // No stack or entity is passed here; only the state is dropped.
        RipcurrentClientCharge.forgetRenderState(renderState);
    }
}

/*
 * Cancels Entity.thunderHit at its head whenever RipcurrentState.shouldProtectFrom reports that
 * this entity is protected from this bolt. None of the method's lightning effects then run for
 * that entity.
 */
package com.alex.ripcurrent.mixin;

import com.alex.ripcurrent.RipcurrentState;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Spares a player the strike of their own Ripcurrent bolts while the bolt is still protected.
 */
@Mixin(Entity.class)
public abstract class EntityMixin {
    /**
     * Cancelling at HEAD skips the whole body. ServerChargeTest expects the owner's health to stay
     * at 20 while protected and drop by 5 once the protection has ended.
     */
    @Inject(method = "thunderHit", at = @At("HEAD"), cancellable = true)
    private void ripcurrent$protectBoltOwner(ServerLevel level, LightningBolt lightning, CallbackInfo ci) {
        if (RipcurrentState.shouldProtectFrom((Entity) (Object) this, lightning)) {
            ci.cancel();
        }
    }
}

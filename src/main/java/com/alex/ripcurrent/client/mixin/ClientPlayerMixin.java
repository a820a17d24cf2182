/*
 * Passes two client-side player events to RipcurrentClientCharge: the end of every player tick and
 * the end of each touch attack. Both calls pass only the player itself.
 */
package com.alex.ripcurrent.client.mixin;

import com.alex.ripcurrent.client.RipcurrentClientCharge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(Player.class)
public abstract class ClientPlayerMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void ripcurrent$tickClientCharge(CallbackInfo ci) {
        RipcurrentClientCharge.tick((Player) (Object) this);
    }

    @Inject(method = "doAutoAttackOnTouch", at = @At("TAIL"))
    private void ripcurrent$dischargeClientCharge(LivingEntity target, CallbackInfo ci) {
        // Runs after vanilla's touch-attack body has finished; the struck target is not forwarded.
        RipcurrentClientCharge.discharge((Player) (Object) this);
    }
}

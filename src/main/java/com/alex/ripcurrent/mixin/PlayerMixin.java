/*
 * Forwards three player events to RipcurrentState on the server: the start of an auto spin attack,
 * the end of every tick and the end of each touch attack. Each hook acts only when the player is a
 * ServerPlayer, so client-side player instances are skipped.
 */
package com.alex.ripcurrent.mixin;

import com.alex.ripcurrent.RipcurrentState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin {
    @Inject(method = "startAutoSpinAttack", at = @At("TAIL"))
    private void ripcurrent$beginSpin(int duration, float damage, ItemStack stack, CallbackInfo ci) {
        if ((Object) this instanceof ServerPlayer player) {
            RipcurrentState.beginSpin(player, stack);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void ripcurrent$tick(CallbackInfo ci) {
        if ((Object) this instanceof ServerPlayer player) {
            RipcurrentState.tick(player);
        }
    }

    @Inject(method = "doAutoAttackOnTouch", at = @At("TAIL"))
    private void ripcurrent$strikeTarget(LivingEntity target, CallbackInfo ci) {
        if ((Object) this instanceof ServerPlayer player) {
            // Runs after vanilla's touch attack has been applied to the target.
            RipcurrentState.strikeChargedTarget(player, target);
        }
    }
}

/*
 * Caps the volume of sounds a lightning bolt plays locally during its tick when the client's own
 * player is both visibly charged and near the bolt. The injection rewrites argument index 5 of
 * Level.playLocalSound. Counting from zero, that argument follows x, y, z, the sound event and the
 * source, so it is the float volume.
 */
package com.alex.ripcurrent.client.mixin;

import com.alex.ripcurrent.client.RipcurrentClientCharge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(LightningBolt.class)
public abstract class LightningBoltSoundMixin {
    @ModifyArg(
        method = "tick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;playLocalSound(DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V"
        ),
        index = 5
    )
    private float ripcurrent$quietNearbyChargeLightning(float volume) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Charge at or below 0.08 counts as uncharged. With no local player, such as outside a
        // world, the volume passes through unchanged.
        if (player == null || RipcurrentClientCharge.getVisualCharge(player) <= 0.08F) {
            return volume;
        }

        LightningBolt lightning = (LightningBolt) (Object) this;
        double dx = lightning.getX() - player.getX();
        double dy = lightning.getY() - player.getY();
        double dz = lightning.getZ() - player.getZ();
        // Only bolts within 16 blocks of a charged player are quieted
        if (dx * dx + dy * dy + dz * dz > 256.0D) {
            return volume;
        }

        // The minimum only lowers the volume to 0.18; a sound already quieter keeps its own
        // volume.
        return Math.min(volume, 0.18F);
    }
}

/*
 * Plays the charge sound as a tickable instance. Each tick it follows the player's position and
 * maps their charge progress to volume and pitch. It stops itself once the player is removed or
 * their visual charge falls to 0.03 or below.
 */
package com.alex.ripcurrent.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

@Environment(EnvType.CLIENT)
public final class RipcurrentChargeSoundInstance extends AbstractTickableSoundInstance {
    private static final Identifier SOUND_ID = Identifier.fromNamespaceAndPath("ripcurrent", "ripcurrent_charge");
    private static final SoundEvent SOUND_EVENT = SoundEvent.createVariableRangeEvent(SOUND_ID);
    private static final float STOP_SOUND_CHARGE = 0.03F;

    private final Player player;

    /**
     * Looping sound that follows the player's charge. Volume starts at 0 and is set on the first
     * tick. No attenuation means distance does not change its loudness.
     */
    public RipcurrentChargeSoundInstance(Player player) {
        super(SOUND_EVENT, SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.player = player;
        this.looping = true;
        this.delay = 0;
        this.volume = 0.0F;
        this.pitch = 0.90F;
        this.attenuation = SoundInstance.Attenuation.NONE;
        this.relative = false;
    }

    /**
     * Lets the sound manager start this instance even though its volume is 0 when constructed.
     */
    @Override
    public boolean canStartSilent() {
        return true;
    }

    @Override
    public void tick() {
        if (player.isRemoved()) {
            stop();
            return;
        }

        float charge = RipcurrentClientCharge.getVisualCharge(player);
        if (charge <= STOP_SOUND_CHARGE) {
            stop();
            return;
        }

        float smoothed = Mth.clamp(RipcurrentClientCharge.getVisualChargeProgress(player), 0.0F, 1.0F);
        // Smoothstep easing flattens both ends of the range: progress 0.5 stays 0.5, while 0.25
        // becomes 0.15625.
        smoothed = smoothed * smoothed * (3.0F - 2.0F * smoothed);
        // Volume runs from 0.14 at no progress to 1.39 at full, and pitch from 0.82 to 1.10,
        // replacing the constructor's 0.90 on the first tick.
        volume = 0.14F + smoothed * 1.25F;
        pitch = 0.82F + smoothed * 0.28F;
        // The position is refreshed every tick so the sound stays on the moving player.
        x = player.getX();
        y = player.getY();
        z = player.getZ();
    }
}

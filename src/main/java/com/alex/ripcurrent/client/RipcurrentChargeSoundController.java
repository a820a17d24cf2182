/*
 * Starts a looping charge sound once a player's smoothed charge exceeds 0.08. It replaces the held
 * instance whenever that instance has stopped or the sound manager no longer plays it.
 */
package com.alex.ripcurrent.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

@Environment(EnvType.CLIENT)
public final class RipcurrentChargeSoundController {
    private static final float START_SOUND_CHARGE = 0.08F;

    /**
     * A single instance is held, so it follows whichever player last started it.
     */
    private static RipcurrentChargeSoundInstance activeSound;

    private RipcurrentChargeSoundController() {
    }

    public static void tick(Player player) {
        // Starting above the instance's 0.03 stop level keeps a charge near either threshold from
        // starting and stopping the sound every tick.
        if (RipcurrentClientCharge.getVisualCharge(player) <= START_SOUND_CHARGE) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (activeSound == null || activeSound.isStopped() || !client.getSoundManager().isActive(activeSound)) {
            activeSound = new RipcurrentChargeSoundInstance(player);
            client.getSoundManager().play(activeSound);
        }
    }
}

/*
 * Drives the local player through client ticks and checks the client side of the charge: the one
 * looping charge sound, how loud nearby lightning is, and when the visual charge falls to zero.
 * The constructor calls spinClient(0), which only equips a Ripcurrent trident, places the player
 * at height 80 and storms the client level without ticking, so every test starts equipped but
 * uncharged.
 */
package com.alex.ripcurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alex.ripcurrent.client.RipcurrentClientCharge;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;

import org.junit.jupiter.api.Test;

class ClientChargeTest {
    private final Game game = new Game();
    private final LocalPlayer player = game.client.player;
    private final ClientLevel level = game.client.level;

    ClientChargeTest() {
        game.spinClient(0);
    }

    /**
     * Spawns a bolt the given distance along x, at the player's height. Earlier sounds are
     * cleared, so the list holds only the volumes of sounds played on the one client tick, in play
     * order.
     */
    private List<Float> boltVolumes(double distance) {
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        bolt.setPos(distance, 80.0D, 0.0D);
        level.addFreshEntity(bolt);
        level.playedSounds.clear();
        game.client.tick();
        return level.playedSounds.stream().map(ClientLevel.PlayedSound::volume).toList();
    }

    @Test
    void spinningInThunderPlaysOneChargeLoopThatRisesAndStops() {
        // After 40 spin ticks exactly one sound plays, at volume at least 0.14 and pitch at least
        // 0.82.
        game.spinClient(40);
        List<SoundInstance> playing = game.client.getSoundManager().getPlaying();
        assertEquals(1, playing.size());
        SoundInstance loop = playing.get(0);
        float volume = loop.getVolume();
        float pitch = loop.getPitch();
        assertTrue(volume >= 0.14F && pitch >= 0.82F);
        // After 80 more ticks the same instance is still the only sound, so the loop is updated in
        // place rather than restarted.
        game.spinClient(80);
        assertSame(loop, playing.get(0));
        assertEquals(1, playing.size());
        // Volume and pitch both rise with the charge but stay at or below 1.39 and 1.10.
        assertTrue(loop.getVolume() > volume && loop.getVolume() <= 1.39F);
        assertTrue(loop.getPitch() > pitch && loop.getPitch() <= 1.10F);
        // 400 ticks without spinning must end the loop. The check reads the same playing list
        // again, so it relies on getPlaying returning the manager's live list.
        for (int tick = 0; tick < 400; tick++) {
            game.client.tick();
        }
        assertTrue(playing.isEmpty());
    }

    @Test
    void onlyNearbyBoltsOfAChargedPlayerAreQuiet() {
        // Uncharged, a bolt 2 blocks away plays two sounds at 10000 and 2. Charged, a bolt at 10
        // blocks plays both at 0.18, yet one at 17 blocks is loud again, so the quieting reaches
        // somewhere between 10 and 17 blocks.
        assertEquals(List.of(10000.0F, 2.0F), boltVolumes(2.0D));
        game.spinClient(40);
        assertEquals(List.of(0.18F, 0.18F), boltVolumes(10.0D));
        assertEquals(List.of(10000.0F, 2.0F), boltVolumes(17.0D));
    }

    @Test
    void landingAndTouchingDischarge() {
        // One tick on the ground drops the visual charge to 0, and 20 further spin ticks in the
        // air still show 0.
        game.spinClient(45);
        player.setOnGround(true);
        game.client.tick();
        assertEquals(0.0F, RipcurrentClientCharge.getVisualCharge(player));
        player.setOnGround(false);
        game.spinClient(20);
        assertEquals(0.0F, RipcurrentClientCharge.getVisualCharge(player));

        // 40 more spin ticks bring the charge back above 0, and a single spin tick beside a zombie
        // half a block away clears it again.
        game.spinClient(40);
        assertTrue(RipcurrentClientCharge.getVisualCharge(player) > 0.0F);
        game.zombie(level, 0.5D);
        game.spinClient(1);
        assertEquals(0.0F, RipcurrentClientCharge.getVisualCharge(player));
    }

    @Test
    void theLoopStopsWhenThePlayerIsRemoved() {
        game.spinClient(40);
        // Two client ticks after discard are enough for the loop to stop.
        player.discard();
        game.client.tick();
        game.client.tick();
        assertTrue(game.client.getSoundManager().getPlaying().isEmpty());
    }
}

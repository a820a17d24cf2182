/*
 * Tests the server side of a Ripcurrent spin: landing strikes, a charged hit on a target, the
 * advancement, decay out of thunder, the lockout between landings and the owner's protection from
 * their own bolts. Strikes are counted through the level's recorded explosions, one per strike,
 * and damage is read from a zombie with 100 health. Helpers and some tests replace game, so each
 * uses whichever Game is current, and weather, roof height and earlier explosions carry over
 * within one test.
 */
package com.alex.ripcurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ServerChargeTest {
    /**
     * Not final, because hitUnderARoofAfter and the weather test replace it with a fresh Game.
     */
    private Game game = new Game();

    private boolean awarded(ServerPlayer player) {
        return player.getAdvancements().isDone(game.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ripcurrent", "eye_of_the_storm")));
    }

    /**
     * Explosions (one per strike) after a spin of the given ticks and a landing.
     */
    private int landingStrikes(ServerPlayer player, int spinTicks) {
        // Earlier explosions stay in the list, so only the ones this landing adds are counted.
        int before = game.level.explosions.size();
        // The player leaves the ground first, so the landing after the spin counts as a new one.
        player.setOnGround(false);
        game.spin(player, spinTicks);
        game.land(player);
        // 40 ticks give every strike of the landing time to land.
        game.tick(40);
        return game.level.explosions.size() - before;
    }

    /**
     * Zombie health after the spinning player touches it, the spin having started the given ticks before.
     */
    private float hitAfter(ServerPlayer player, int spinTicks) {
        // The zombie waits 50 blocks away so the spin cannot touch it early, then moves beside the
        // player for a single spin tick; 5 more ticks let the strike resolve.
        Zombie zombie = game.zombie(game.level, 50.0D);
        game.spin(player, spinTicks);
        zombie.setPos(0.5D, 80.0D, 0.0D);
        game.spin(player, 1);
        game.tick(5);
        return zombie.getHealth();
    }

    @Test
    void spinningInThunderChargesAndAwardsTheAdvancement() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        // A 45-tick spin followed by a landing gives 3 strikes and the advancement.
        assertEquals(3, landingStrikes(player, 45));
        assertTrue(awarded(player));
    }

    @Test
    void aChargedLandingStrikesAroundThePlayerWithoutHurtingThem() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        Zombie zombie = game.zombie(game.level, 2.0D);
        assertEquals(3, landingStrikes(player, 45));
        // Health stays 20 and fire ticks 0, so the player's own strikes spare them, while the
        // zombie 2 blocks away loses health.
        assertEquals(20.0F, player.getHealth());
        assertEquals(0, player.getRemainingFireTicks());
        assertTrue(zombie.getHealth() < 100.0F);
        assertTrue(game.level.particles.size() > 5 * 10);
    }

    @Test
    void aChargedSpinHitStrikesTheTarget() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        // 100 - 8 - 12 = 80: the hit takes 8 and the strike it triggers 12, as the decay test
        // confirms by losing just the 12 when charge runs out. One explosion marks that one
        // strike.
        assertEquals(100.0F - 8.0F - (5.0F + 7.0F), hitAfter(player, 5));
        assertEquals(1, game.level.explosions.size());
        assertEquals(20.0F, player.getHealth());
    }

    @Test
    void noChargeInClearWeatherUnderARoofOrWithoutTheEnchantment() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        // Without thunder there are no strikes. With thunder back, ground height 90 at x 0, z 0,
        // above the player at 80, acts as a roof and still gives 0, and no advancement is awarded.
        game.level.setThunderLevel(0.0F);
        assertEquals(0, landingStrikes(player, 5));
        Game.storm(game.level);
        game.level.setHeight(0, 0, 90);
        assertEquals(0, landingStrikes(player, 5));
        assertFalse(awarded(player));

        // A fresh game with a plain Riptide trident never charges.
        game = new Game();
        ServerPlayer riptide = game.player(game.stack(Items.TRIDENT, Enchantments.RIPTIDE, 3));
        assertEquals(0, landingStrikes(riptide, 5));
    }

    /**
     * The spin starts in thunder, then goes on under a roof; the hit needs 0.35 of the starting 0.75 left.
     */
    private float hitUnderARoofAfter(int spinTicks) {
        // The spin is released once in thunder under open sky, then the roof goes up, so from then
        // on the charge can only decay.
        game = new Game();
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        ItemStack trident = player.getMainHandItem();
        trident.getItem().releaseUsing(trident, game.level, player, 0);
        game.level.setHeight(0, 0, 90);
        return hitAfter(player, spinTicks);
    }

    @Test
    void chargeOutOfThunderDecaysByTwoHundredthsATick() {
        // At 0.02 a tick, 19 ticks take 0.38 from 0.75 and leave it near 0.37, above the 0.35 the
        // hit needs, so the 12-point strike lands; 21 ticks leave it near 0.33, so only the
        // 8-point hit remains.
        assertEquals(100.0F - 8.0F - 12.0F, hitUnderARoofAfter(19));
        assertEquals(100.0F - 8.0F, hitUnderARoofAfter(21));
    }

    @Test
    void landingNeedsSpeedAFallAndNoLockout() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        player.setOnGround(false);
        game.spin(player, 5);
        // A landing after slowing to (0.5, -0.5, 0), and one after a shallow (1.0, -0.2, 0), both
        // give no explosions: a landing needs speed and a steep enough fall.
        player.setDeltaMovement(new Vec3(0.5D, -0.5D, 0.0D));
        game.tick(1);
        game.land(player);
        player.setOnGround(false);
        game.spin(player, 5);
        player.setDeltaMovement(new Vec3(1.0D, -0.2D, 0.0D));
        game.tick(1);
        game.land(player);
        assertEquals(0, game.level.explosions.size());

        // A normal landing strikes within 25 ticks, but a second spin and landing right after it
        // adds nothing over 10 ticks, so a lockout follows each landing.
        player.setOnGround(false);
        game.spin(player, 5);
        game.land(player);
        game.tick(25);
        int impact = game.level.explosions.size();
        assertTrue(impact > 0);
        player.setOnGround(false);
        game.spin(player, 5);
        game.land(player);
        game.tick(10);
        assertEquals(impact, game.level.explosions.size());
    }

    @Test
    void aFullChargeAddsTheOverstrike() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        // 199 ticks fill the charge: 5 strikes plus one overstrike. The first radius is 2.45 +
        // 0.35 + 5 * 0.12 = 3.4, and the sixth is 3.4 * 1.35, about 4.59.
        assertEquals(5 + 1, landingStrikes(player, 199));
        float power = 2.45F + 0.35F + 5 * 0.12F;
        assertEquals(power, game.level.explosions.get(0).radius(), 1.0E-4F);
        assertEquals(power * 1.35F, game.level.explosions.get(5).radius(), 1.0E-4F);
    }

    @Test
    void strikesFollowTheTargetUntilItIsRemoved() {
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        Zombie zombie = game.zombie(game.level, 50.0D);
        // After the charged hit the zombie moves to x 10 and the second explosion lands near it.
        // Once the zombie is discarded, the third lands back near the hit point at x 0.5, not at
        // its new x 20.
        game.spin(player, 45);
        zombie.setPos(0.5D, 80.0D, 0.0D);
        game.spin(player, 1);
        zombie.setPos(10.0D, 80.0D, 0.0D);
        game.tick(2);
        zombie.discard();
        zombie.setPos(20.0D, 80.0D, 0.0D);
        game.tick(2);
        assertEquals(3, game.level.explosions.size());
        assertEquals(10.0D, game.level.explosions.get(1).center().x(), 2.0D);
        assertEquals(0.5D, game.level.explosions.get(2).center().x(), 2.0D);
    }

    @Test
    void theOwnersProtectionFromABoltEnds() {
        // A short spin and landing call down a bolt, and a hit from it right away leaves the owner
        // unhurt. Another player joins in between.
        ServerPlayer player = game.player(game.ripcurrentTrident(1));
        game.spin(player, 5);
        game.land(player);
        game.tick(1);
        LightningBolt bolt = (LightningBolt) game.level.getEntities().stream().filter(LightningBolt.class::isInstance).findFirst().orElseThrow();
        player.thunderHit(game.level, bolt);
        game.player(ItemStack.EMPTY);
        // 39 ticks after the bolt is found, the owner is still spared; after the 40th tick the
        // protection has ended and the hit takes 5 health.
        game.tick(39);
        player.thunderHit(game.level, bolt);
        assertEquals(20.0F, player.getHealth());
        game.tick(1);
        player.thunderHit(game.level, bolt);
        assertEquals(15.0F, player.getHealth());
    }
}

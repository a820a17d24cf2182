/*
 * Turns thunderstorm spin-attack momentum into a delayed lightning barrage. Per-player state in
 * CHARGES builds while the player auto-spins under an open, thundering sky and decays otherwise. A
 * melee hit on a living target, or a fast downward landing out of a spin, spends that charge to
 * queue timed lightning strikes, explosions and particle shockwave frames. tick must run once per
 * server tick for each player: it fires due queue entries, updates charge and checks for a ground
 * impact. Bolts spawned this way are registered in PROTECTED_BOLTS so shouldProtectFrom can exempt
 * their owner, and the explosions use a calculator that spares the owner.
 */
package com.alex.ripcurrent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class RipcurrentState {
	private static final Identifier EYE_OF_THE_STORM_ADVANCEMENT = Identifier.fromNamespaceAndPath("ripcurrent", "eye_of_the_storm");
	private static final String EYE_OF_THE_STORM_CRITERION = "flew_with_ripcurrent";
	private static final float STARTING_CHARGE = 0.75F;
	private static final float STOPPED_DECAY_RATE_PER_TICK = 0.03F;
	private static final float CLEAR_SKY_DECAY_RATE_PER_TICK = 0.02F;
	private static final float MIN_IMPACT_CHARGE = 0.35F;
	private static final float VISUAL_CHARGE_SMOOTHING = 0.12F;
	private static final float IMPACT_EXTRA_DAMAGE_PER_STRIKE = 7.0F;
	private static final int IMPACT_RECHARGE_LOCKOUT_TICKS = 30;
	private static final int IMPACT_STRIKE_DELAY_TICKS = 2;
	private static final int OVERSTRIKE_DELAY_TICKS = 14;
	private static final int OVERSTRIKE_COMPANION_BOLTS = 2;
	private static final double OVERSTRIKE_COMPANION_RADIUS = 0.18D;
	private static final float OVERSTRIKE_EXPLOSION_MULTIPLIER = 1.35F;
	private static final int SHOCKWAVE_FRAMES = 5;
	private static final int SHOCKWAVE_BASE_PARTICLES = 8;
	private static final int SHOCKWAVE_PARTICLES_PER_LEVEL = 2;
	private static final double SHOCKWAVE_START_RADIUS = 0.45D;
	private static final double SHOCKWAVE_RADIUS_STEP = 0.34D;
	private static final double SHOCKWAVE_LEVEL_RADIUS_STEP = 0.11D;
	private static final double SHOCKWAVE_Y_OFFSET = 0.12D;
	private static final int PROTECTED_BOLT_TICKS = 40;
	private static final int GROUND_IMPACT_COOLDOWN_TICKS = 10;
	private static final double GROUND_IMPACT_MIN_SPEED = 1.0D;
	private static final double GROUND_IMPACT_MIN_DOWNWARD_SPEED = 0.28D;
	private static final double IMPACT_INNER_RADIUS = 0.72D;
	private static final double IMPACT_MID_RADIUS = 1.15D;
	private static final double IMPACT_OUTER_RADIUS = 1.65D;
	private static final double IMPACT_LEVEL_RADIUS_STEP = 0.28D;
	/**
	 * Angle in radians used as a per-point rotation step, so successive strike and shockwave
	 * points spread around a circle instead of lining up.
	 */
	private static final double IMPACT_GOLDEN_ANGLE = 2.399963229728653D;
	private static final float IMPACT_EXPLOSION_BASE_POWER = 2.45F;
	private static final float IMPACT_EXPLOSION_LEVEL_POWER = 0.35F;
	private static final float IMPACT_EXPLOSION_STRIKE_POWER = 0.12F;

	/**
	 * One entry per player, created lazily on the first charge, hit or tick with an enchanted
	 * item; tick removes it once charge, display charge and both queues have all drained.
	 */
	private static final Map<UUID, ChargeState> CHARGES = new HashMap<>();
	/**
	 * Keyed by lightning bolt UUID; each entry expires after PROTECTED_BOLT_TICKS of its owner's
	 * ticks.
	 */
	private static final Map<UUID, ProtectedBolt> PROTECTED_BOLTS = new HashMap<>();

	private RipcurrentState() {
	}

	/**
	 * Entry point when a spin starts: tops charge up to STARTING_CHARGE, so a spin never begins
	 * below 0.75 (0.2 becomes 0.75, 3.0 stays 3.0), capped at the level's maximum.
	 */
	public static void beginSpin(ServerPlayer player, ItemStack stack) {
		int ripcurrentLevel = ripcurrentLevel(player, stack);
		if(ripcurrentLevel <= 0 || !isThunderChargeWeather(player)) {
			return;
		}

		ChargeState charge = CHARGES.computeIfAbsent(player.getUUID(), ignored -> new ChargeState());
		// A fresh spin cannot refill charge while the post-impact lockout runs or a queued barrage
		// is still playing out.
		if(charge.impactRechargeLockout > 0 || !charge.pendingStrikes.isEmpty() || !charge.pendingShockwaves.isEmpty()) {
			return;
		}

		charge.level = ripcurrentLevel;
		float maxCharge = maxChargeForLevel(ripcurrentLevel);
		charge.charge = Math.min(maxCharge, Math.max(charge.charge, STARTING_CHARGE));
		// Pushes the smoothed display value to at least 0.4875 so the effect shows immediately
		// instead of easing up from zero.
		charge.visualCharge = Math.max(charge.visualCharge, STARTING_CHARGE * 0.65F);
		awardEyeOfTheStorm(player);
	}

	public static void tick(ServerPlayer player) {
		// Runs once per ticking player, so each bolt counts down on its owner's ticks only.
		cleanupProtectedBolts(player);
		// Reads the level from weapon, main hand and offhand, so holding the item in either hand
		// is enough to keep charging.
		int ripcurrentLevel = ripcurrentLevelInHands(player);
		boolean hasRipcurrent = ripcurrentLevel > 0;
		ChargeState charge = CHARGES.get(player.getUUID());
		// Players with no enchanted item and no leftover state cost only the bolt cleanup above.
		if(!hasRipcurrent && charge == null) {
			return;
		}

		charge = CHARGES.computeIfAbsent(player.getUUID(), ignored -> new ChargeState());
		// Queued strikes fire even after the item is put away, and before this tick's charge
		// update.
		processPendingStrikes(player, charge);
		if(hasRipcurrent) {
			// The last held level is kept when nothing is held, so decay and max charge still use
			// it.
			charge.level = ripcurrentLevel;
		}
		if(charge.impactRechargeLockout > 0) {
			charge.impactRechargeLockout--;
		}

		float maxCharge = maxChargeForLevel(charge.level);
		boolean stormPlaying = !charge.pendingStrikes.isEmpty() || !charge.pendingShockwaves.isEmpty();
		// Charging needs every condition at once; otherwise the else branch decays charge, faster
		// in thunder (0.03/tick) than under a clear sky (0.02/tick).
		boolean charging = hasRipcurrent && player.isAutoSpinAttack() && isThunderChargeWeather(player) && charge.impactRechargeLockout <= 0 && !stormPlaying;
		if(charging) {
			// Rate fills from 0.75 to max in chargeSecondsForLevel seconds, e.g. level 1: (5 -
			// 0.75) / 120 ≈ 0.035 per tick.
			charge.charge = Math.min(maxCharge, charge.charge + chargeRateForLevel(ripcurrentLevel));
		} else {
			float decayRate = isThunderChargeWeather(player) ? STOPPED_DECAY_RATE_PER_TICK : CLEAR_SKY_DECAY_RATE_PER_TICK;
			charge.charge = Math.max(0.0F, charge.charge - decayRate);
		}
		// Re-caps charge in case the level dropped since the last tick.
		charge.charge = Math.min(charge.charge, maxCharge);
		// Exponential easing: the display value closes 12% of the gap per tick, e.g. from 0 toward
		// 1.0 it reads 0.12 after one tick.
		charge.visualCharge += (charge.charge - charge.visualCharge) * VISUAL_CHARGE_SMOOTHING;
		if(charging && charge.charge > MIN_IMPACT_CHARGE) {
			// storedBolts is only refreshed while charging, so it keeps the count reached in the
			// spin after charging stops and charge starts decaying.
			charge.storedBolts = boltCount(charge.charge, ripcurrentLevel);
		}

		// Must run before rememberMovementState, because it compares the previous tick's airborne,
		// spinning and velocity values with the current onGround.
		tryGroundImpact(player, charge, ripcurrentLevel);

		rememberMovementState(player, charge);
		if(charge.charge <= 0.0F && charge.visualCharge < 0.02F && charge.pendingStrikes.isEmpty() && charge.pendingShockwaves.isEmpty()) {
			CHARGES.remove(player.getUUID());
		}
	}

	/**
	 * Melee-hit entry point: spends charge on a barrage centred on the target and replaces any
	 * barrage still queued, since queueImpact clears both queues.
	 */
	public static void strikeChargedTarget(ServerPlayer player, LivingEntity target) {
		ItemStack weapon = player.getWeaponItem();
		int ripcurrentLevel = ripcurrentLevel(player, weapon);
		if(ripcurrentLevel <= 0) {
			return;
		}

		ChargeState charge = CHARGES.get(player.getUUID());
		// Existing state uses its stored charge; without state, a player who could charge right
		// now gets STARTING_CHARGE as if a spin had just begun, otherwise 0 and the hit does
		// nothing.
		float chargeAmount = charge == null ? canCharge(player, weapon) ? STARTING_CHARGE : 0.0F : charge.charge;
		if(chargeAmount < MIN_IMPACT_CHARGE) {
			return;
		}

		if(charge == null) {
			charge = CHARGES.computeIfAbsent(player.getUUID(), ignored -> new ChargeState());
			charge.level = ripcurrentLevel;
			charge.charge = chargeAmount;
			charge.visualCharge = Math.max(charge.visualCharge, chargeAmount);
		}

		// Bolts equal charge rounded up, e.g. charge 2.3 at level 1 gives 3 strikes.
		int strikes = boltCount(chargeAmount, ripcurrentLevel);
		// While still spinning in a storm, the stored peak count wins if it is higher.
		if(player.isAutoSpinAttack() && isThunderChargeWeather(player) && charge.storedBolts > 0) {
			strikes = Mth.clamp(Math.max(strikes, charge.storedBolts), 1, maxBoltsForLevel(ripcurrentLevel));
		}

		queueImpact(charge, target.position(), target, strikes, ripcurrentLevel, true);
		spendImpactCharge(charge, strikes, ripcurrentLevel);
	}

	/**
	 * True only for the player who caused a registered bolt, and only until that registration
	 * expires.
	 */
	public static boolean shouldProtectFrom(Entity entity, LightningBolt lightning) {
		ProtectedBolt protectedBolt = PROTECTED_BOLTS.get(lightning.getUUID());
		return protectedBolt != null && entity.getUUID().equals(protectedBolt.owner);
	}

	private static boolean canCharge(ServerPlayer player, ItemStack stack) {
		return isThunderChargeWeather(player) && ripcurrentLevel(player, stack) > 0;
	}

	private static void awardEyeOfTheStorm(ServerPlayer player) {
		AdvancementHolder advancement = player.level().getServer().getAdvancements().get(EYE_OF_THE_STORM_ADVANCEMENT);
		if(advancement != null) {
			player.getAdvancements().award(advancement, EYE_OF_THE_STORM_CRITERION);
		}
	}

	private static boolean isThunderChargeWeather(ServerPlayer player) {
		ServerLevel level = player.level();
		// Both thunder and open sky above the player's block, checked with
		// canSeeSkyFromBelowWater.
		return level.isThundering() && level.canSeeSkyFromBelowWater(player.blockPosition());
	}

	private static int ripcurrentLevelInHands(ServerPlayer player) {
		return Math.max(
			ripcurrentLevel(player, player.getWeaponItem()),
			Math.max(
				ripcurrentLevel(player, player.getMainHandItem()),
				ripcurrentLevel(player, player.getOffhandItem())
			)
		);
	}

	private static int ripcurrentLevel(ServerPlayer player, ItemStack stack) {
		// Enchantment levels above 3 behave as level 3.
		return Mth.clamp(RipcurrentEnchantments.getLevel(stack, player.level().registryAccess()), 0, 3);
	}

	private static int boltCount(float charge, int ripcurrentLevel) {
		// Always at least one bolt, e.g. charge 0.36 gives 1 and 4.01 at level 1 gives ceil 5 → 5.
		return Mth.clamp((int)Math.ceil(charge), 1, maxBoltsForLevel(ripcurrentLevel));
	}

	private static int maxBoltsForLevel(int ripcurrentLevel) {
		// Levels are clamped to 1..3, so level 0 falls back to the level 1 cap of 5.
		return switch(Mth.clamp(ripcurrentLevel, 1, 3)) {
			case 2 -> 8;
			case 3 -> 10;
			default -> 5;
		};
	}

	private static int chargeSecondsForLevel(int ripcurrentLevel) {
		return switch(Mth.clamp(ripcurrentLevel, 1, 3)) {
			case 2 -> 7;
			case 3 -> 8;
			default -> 6;
		};
	}

	private static float maxChargeForLevel(int ripcurrentLevel) {
		// Max charge equals the max bolt count, so a full charge rounds up to exactly the full
		// volley.
		return maxBoltsForLevel(ripcurrentLevel);
	}

	private static float chargeRateForLevel(int ripcurrentLevel) {
		return (maxChargeForLevel(ripcurrentLevel) - STARTING_CHARGE) / (chargeSecondsForLevel(ripcurrentLevel) * 20.0F);
	}

	/**
	 * The cooldown counts down every tick, even on ticks that then return early.
	 */
	private static void tryGroundImpact(ServerPlayer player, ChargeState charge, int ripcurrentLevel) {
		if(charge.groundImpactCooldown > 0) {
			charge.groundImpactCooldown--;
		}
		// Fires only on the tick the player lands: last tick airborne and spinning, now on ground,
		// with enough charge and storm weather.
		if(ripcurrentLevel <= 0 || charge.groundImpactCooldown > 0 || charge.charge < MIN_IMPACT_CHARGE || charge.wasOnGround || !player.onGround() || !charge.wasAutoSpinAttack || !isThunderChargeWeather(player)) {
			return;
		}
		// The previous tick's velocity must be at least 1 block/tick overall and at least 0.28
		// blocks/tick downward, so gentle or sideways landings are ignored.
		if(charge.lastDeltaMovement.lengthSqr() < GROUND_IMPACT_MIN_SPEED * GROUND_IMPACT_MIN_SPEED || charge.lastDeltaMovement.y() > -GROUND_IMPACT_MIN_DOWNWARD_SPEED) {
			return;
		}

		int strikes = Mth.clamp(Math.max(boltCount(charge.charge, ripcurrentLevel), charge.storedBolts), 1, maxBoltsForLevel(ripcurrentLevel));
		queueImpact(charge, player.position(), null, strikes, ripcurrentLevel, true);
		spendImpactCharge(charge, strikes, ripcurrentLevel);
		charge.groundImpactCooldown = GROUND_IMPACT_COOLDOWN_TICKS;
	}

	private static void rememberMovementState(ServerPlayer player, ChargeState charge) {
		charge.wasOnGround = player.onGround();
		charge.wasAutoSpinAttack = player.isAutoSpinAttack();
		charge.lastDeltaMovement = player.getDeltaMovement();
	}

	/**
	 * Empties charge and stored bolts and starts a 30-tick recharge lockout; the display value is
	 * capped at 0.8 so it eases down instead of vanishing.
	 */
	private static void spendImpactCharge(ChargeState charge, int strikes, int ripcurrentLevel) {
		charge.charge = 0.0F;
		charge.visualCharge = Math.min(charge.visualCharge, 0.8F);
		charge.storedBolts = 0;
		charge.impactRechargeLockout = IMPACT_RECHARGE_LOCKOUT_TICKS;
	}

	/**
	 * Replaces whatever was queued, so at most one barrage per player plays at a time.
	 */
	private static void queueImpact(ChargeState charge, Vec3 center, LivingEntity target, int strikes, int ripcurrentLevel, boolean protectCause) {
		charge.pendingStrikes.clear();
		charge.pendingShockwaves.clear();
		for(int i = 0; i < strikes; i++) {
			// Strikes are 2 ticks apart starting at 0, e.g. 5 strikes fire at delays 0, 2, 4, 6,
			// 8.
			charge.pendingStrikes.add(new PendingStrike(i * IMPACT_STRIKE_DELAY_TICKS, center, target, i, strikes, ripcurrentLevel, false, protectCause));
		}
		queueShockwave(charge, center, target, ripcurrentLevel, 0);
		// A full volley adds an overstrike 14 ticks after the volley's span, e.g. 5 strikes give 5
		// × 2 + 14 = 24, with a second shockwave starting then.
		if(strikes >= maxBoltsForLevel(ripcurrentLevel)) {
			int overstrikeDelay = strikes * IMPACT_STRIKE_DELAY_TICKS + OVERSTRIKE_DELAY_TICKS;
			charge.pendingStrikes.add(new PendingStrike(overstrikeDelay, center, target, 0, strikes, ripcurrentLevel, true, protectCause));
			queueShockwave(charge, center, target, ripcurrentLevel, overstrikeDelay);
		}
	}

	/**
	 * Post-decrement means an entry with ticksLeft n fires on the (n + 1)th call, so ticksLeft 0
	 * fires on the next tick. Because ground impacts are queued after this call in tick, their
	 * first strike lands one tick later.
	 */
	private static void processPendingStrikes(ServerPlayer player, ChargeState charge) {
		Iterator<PendingStrike> iterator = charge.pendingStrikes.iterator();
		while(iterator.hasNext()) {
			PendingStrike strike = iterator.next();
			if(strike.ticksLeft-- > 0) {
				continue;
			}
			spawnPendingStrike(player.level(), player, strike);
			iterator.remove();
		}

		Iterator<PendingShockwave> shockwaveIterator = charge.pendingShockwaves.iterator();
		while(shockwaveIterator.hasNext()) {
			PendingShockwave shockwave = shockwaveIterator.next();
			if(shockwave.ticksLeft-- > 0) {
				continue;
			}
			spawnShockwaveFrame(player.level(), shockwave);
			shockwaveIterator.remove();
		}
	}

	private static void spawnPendingStrike(ServerLevel level, ServerPlayer player, PendingStrike strike) {
		LivingEntity target = strike.target;
		// Strikes follow a live target and fall back to the stored position once it is removed.
		Vec3 center = target == null || target.isRemoved() ? strike.center : target.position();
		Vec3 strikePos = strike.overstrike ? center : impactStrikePosition(center, strike.strikes, strike.index, strike.ripcurrentLevel);
		LightningBolt lightning = spawnLightning(level, strikePos, false, player, strike.protectCause, true);
		if(target != null) {
			// Each strike hits the target directly, whatever its distance from the bolt.
			forceTargetLightningHit(level, target, lightning, player);
		}
		if(strike.overstrike) {
			spawnOverstrikeCompanionBolts(level, player, center, strike.ripcurrentLevel, strike.protectCause);
		}
		float power = impactExplosionPower(strike.strikes, strike.ripcurrentLevel);
		// Overstrike power is 1.35 times the normal power, e.g. level 2 with 8 strikes: 4.11 ×
		// 1.35 ≈ 5.55.
		explode(level, player, strikePos, strike.overstrike ? power * OVERSTRIKE_EXPLOSION_MULTIPLIER : power, true);
	}

	private static void spawnOverstrikeCompanionBolts(ServerLevel level, ServerPlayer player, Vec3 center, int ripcurrentLevel, boolean protectCause) {
		// Radius grows 0.035 per level, e.g. level 3: 0.18 + 0.105 = 0.285.
		double radius = OVERSTRIKE_COMPANION_RADIUS + Mth.clamp(ripcurrentLevel, 1, 3) * 0.035D;
		for(int i = 0; i < OVERSTRIKE_COMPANION_BOLTS; i++) {
			// With two bolts the angles are half a turn apart, placing them on opposite sides of
			// the centre; they are visual-only.
			double angle = Math.PI * 2.0D * i / OVERSTRIKE_COMPANION_BOLTS + IMPACT_GOLDEN_ANGLE;
			Vec3 strikePos = center.add(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
			spawnLightning(level, strikePos, true, player, protectCause, true);
		}
	}

	private static void queueShockwave(ChargeState charge, Vec3 center, LivingEntity target, int ripcurrentLevel, int startDelay) {
		for(int frame = 0; frame < SHOCKWAVE_FRAMES; frame++) {
			// Frames run on consecutive ticks after startDelay, each one a wider ring.
			charge.pendingShockwaves.add(new PendingShockwave(startDelay + frame, center, target, frame, ripcurrentLevel));
		}
	}

	private static void spawnShockwaveFrame(ServerLevel level, PendingShockwave shockwave) {
		LivingEntity target = shockwave.target;
		Vec3 center = target == null || target.isRemoved() ? shockwave.center : target.position();
		int ripcurrentLevel = Mth.clamp(shockwave.ripcurrentLevel, 1, 3);
		// The radius step grows with level, e.g. level 1 frame 4: 0.45 + 4 × (0.34 + 0.11) = 2.25.
		double radius = SHOCKWAVE_START_RADIUS + shockwave.frame * (SHOCKWAVE_RADIUS_STEP + ripcurrentLevel * SHOCKWAVE_LEVEL_RADIUS_STEP);
		// Level 1 frame 4 gives 8 + 2 + 8 = 18 points.
		int points = SHOCKWAVE_BASE_PARTICLES + ripcurrentLevel * SHOCKWAVE_PARTICLES_PER_LEVEL + shockwave.frame * 2;
		double y = shockwaveY(level, center);
		double phase = shockwave.frame * IMPACT_GOLDEN_ANGLE;
		for(int i = 0; i < points; i++) {
			double angle = phase + Math.PI * 2.0D * i / points;
			double xDirection = Math.cos(angle);
			double zDirection = Math.sin(angle);
			double x = center.x() + xDirection * radius;
			double z = center.z() + zDirection * radius;
			// A count of 0 makes the offset arguments act as a motion direction scaled by the
			// final argument, so each spark drifts outward from the centre.
			level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, xDirection * 0.08D, 0.02D, zDirection * 0.08D, 1.0D);
			// The frame offset shifts which points get flames and smoke, so later rings do not
			// repeat the same pattern.
			if((i + shockwave.frame) % 3 == 0) {
				level.sendParticles(ParticleTypes.SMALL_FLAME, x, y + 0.02D, z, 0, xDirection * 0.04D, 0.025D, zDirection * 0.04D, 1.0D);
			}
			if(shockwave.frame > 1 && (i + shockwave.frame) % 4 == 0) {
				level.sendParticles(ParticleTypes.SMOKE, x, y + 0.04D, z, 0, xDirection * 0.02D, 0.02D, zDirection * 0.02D, 1.0D);
			}
		}
	}

	private static double shockwaveY(ServerLevel level, Vec3 center) {
		BlockPos pos = BlockPos.containing(center);
		// Raises the ring to at least the top motion-blocking surface of the column, plus a small
		// lift.
		return Math.max(center.y(), level.getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ())) + SHOCKWAVE_Y_OFFSET;
	}

	private static Vec3 impactStrikePosition(Vec3 center, int strikes, int index, int ripcurrentLevel) {
		// The first strike, or a lone one, lands on the centre.
		if(index == 0 || strikes <= 1) {
			return center;
		}

		int orbitIndex = index - 1;
		double angle = orbitIndex * IMPACT_GOLDEN_ANGLE;
		double levelRadius = (Mth.clamp(ripcurrentLevel, 1, 3) - 1) * IMPACT_LEVEL_RADIUS_STEP;
		// Orbit slots cycle inner, mid, outer, falling back to smaller rings on small volleys.
		// Example: level 3, 10 strikes, index 3 → orbit 2 → 1.65 + 0.56 × 1.35 ≈ 2.41.
		double radius = switch(orbitIndex % 3) {
			case 1 -> strikes >= 4 ? IMPACT_MID_RADIUS + levelRadius : IMPACT_INNER_RADIUS + levelRadius * 0.5D;
			case 2 -> strikes >= 7 ? IMPACT_OUTER_RADIUS + levelRadius * 1.35D : IMPACT_MID_RADIUS + levelRadius;
			default -> IMPACT_INNER_RADIUS + levelRadius * 0.5D;
		};
		return center.add(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
	}

	private static void forceTargetLightningHit(ServerLevel level, LivingEntity target, LightningBolt lightning, ServerPlayer player) {
		// The bolt may be null when entity creation fails.
		if(lightning == null || target.isRemoved()) {
			return;
		}

		// Cleared before each hit so the damage cooldown does not absorb the next of several
		// strikes landing in quick succession.
		target.invulnerableTime = 0;
		target.thunderHit(level, lightning);
		target.invulnerableTime = 0;
		// Adds 7 trident damage credited to the player on top of the lightning effect.
		target.hurtServer(level, level.damageSources().trident(player, player), IMPACT_EXTRA_DAMAGE_PER_STRIKE);
	}

	private static float impactExplosionPower(int strikes, int ripcurrentLevel) {
		return IMPACT_EXPLOSION_BASE_POWER
			+ Mth.clamp(ripcurrentLevel, 1, 3) * IMPACT_EXPLOSION_LEVEL_POWER
			+ Math.min(10, strikes) * IMPACT_EXPLOSION_STRIKE_POWER;
	}

	private static void explode(ServerLevel level, ServerPlayer player, Vec3 position, float power, boolean fire) {
		// TNT-style block interaction with fire on every call from this class; the custom
		// calculator spares the owner.
		level.explode(
			player,
			level.damageSources().explosion(player, player),
			new OwnerProtectedExplosionDamageCalculator(player.getUUID()),
			position.x(),
			position.y(),
			position.z(),
			power,
			fire,
			Level.ExplosionInteraction.TNT
		);
	}

	private static LightningBolt spawnLightning(ServerLevel level, Vec3 position, boolean visualOnly, ServerPlayer cause, boolean protectCause, boolean clampToSurface) {
		LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
		if(lightning == null) {
			return null;
		}

		double y = position.y();
		if(clampToSurface) {
			BlockPos ground = BlockPos.containing(position);
			// Lifts the bolt to the surface so strikes aimed below a roof or at an underground
			// centre land on top.
			y = Math.max(y, level.getHeight(Heightmap.Types.MOTION_BLOCKING, ground.getX(), ground.getZ()));
		}

		lightning.setPos(position.x(), y, position.z());
		lightning.setVisualOnly(visualOnly);
		lightning.setCause(cause);
		if(protectCause) {
			// Registered before the bolt enters the world, so the owner is already exempt when it
			// first deals damage.
			PROTECTED_BOLTS.put(lightning.getUUID(), new ProtectedBolt(cause.getUUID()));
		}
		level.addFreshEntity(lightning);
		return lightning;
	}

	/**
	 * Only this player's bolts count down, but any entry at zero is removed by whichever player's
	 * tick sees it.
	 */
	private static void cleanupProtectedBolts(ServerPlayer player) {
		Iterator<Map.Entry<UUID, ProtectedBolt>> iterator = PROTECTED_BOLTS.entrySet().iterator();
		while(iterator.hasNext()) {
			ProtectedBolt bolt = iterator.next().getValue();
			if(bolt.owner.equals(player.getUUID())) {
				bolt.ticksLeft--;
			}
			if(bolt.ticksLeft <= 0) {
				iterator.remove();
			}
		}
	}

	/**
	 * Mutable per-player state; every access goes through the static methods of the enclosing
	 * class.
	 */
	private static final class ChargeState {
		private int level = 1;
		private float charge;
		private float visualCharge;
		private int storedBolts;
		private int impactRechargeLockout;
		private int groundImpactCooldown;
		/**
		 * Starts true so a freshly created state cannot register a landing on its first tick.
		 */
		private boolean wasOnGround = true;
		private boolean wasAutoSpinAttack;
		private Vec3 lastDeltaMovement = Vec3.ZERO;
		private final List<PendingStrike> pendingStrikes = new ArrayList<>();
		private final List<PendingShockwave> pendingShockwaves = new ArrayList<>();
	}

	private static final class PendingStrike {
		/**
		 * Remaining ticks before firing, decremented by processPendingStrikes.
		 */
		private int ticksLeft;
		private final Vec3 center;
		private final LivingEntity target;
		private final int index;
		/**
		 * Size of the whole volley, used for ring choice and explosion power.
		 */
		private final int strikes;
		private final int ripcurrentLevel;
		/**
		 * Overstrike entries strike the centre directly and add companion bolts.
		 */
		private final boolean overstrike;
		private final boolean protectCause;

		private PendingStrike(int ticksLeft, Vec3 center, LivingEntity target, int index, int strikes, int ripcurrentLevel, boolean overstrike, boolean protectCause) {
			this.ticksLeft = ticksLeft;
			this.center = center;
			this.target = target;
			this.index = index;
			this.strikes = strikes;
			this.ripcurrentLevel = ripcurrentLevel;
			this.overstrike = overstrike;
			this.protectCause = protectCause;
		}
	}

	private static final class PendingShockwave {
		private int ticksLeft;
		private final Vec3 center;
		private final LivingEntity target;
		private final int frame;
		private final int ripcurrentLevel;

		private PendingShockwave(int ticksLeft, Vec3 center, LivingEntity target, int frame, int ripcurrentLevel) {
			this.ticksLeft = ticksLeft;
			this.center = center;
			this.target = target;
			this.frame = frame;
			this.ripcurrentLevel = ripcurrentLevel;
		}
	}

	private static final class ProtectedBolt {
		private final UUID owner;
		private int ticksLeft = PROTECTED_BOLT_TICKS;

		private ProtectedBolt(UUID owner) {
			this.owner = owner;
		}
	}

	/**
	 * Keeps the player who caused the explosion out of its damage and knockback.
	 */
	private static final class OwnerProtectedExplosionDamageCalculator extends ExplosionDamageCalculator {
		private final UUID owner;

		private OwnerProtectedExplosionDamageCalculator(UUID owner) {
			this.owner = owner;
		}

		@Override
		public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
			// The owner is excluded first; everyone else falls back to the default rules.
			return !entity.getUUID().equals(owner) && super.shouldDamageEntity(explosion, entity);
		}

		@Override
		public float getKnockbackMultiplier(Entity entity) {
			// Zero knockback, so the owner is not thrown by their own barrage.
			if(entity.getUUID().equals(owner)) {
				return 0.0F;
			}
			return super.getKnockbackMultiplier(entity);
		}
	}
}

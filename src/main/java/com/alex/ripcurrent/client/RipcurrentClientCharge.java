/*
 * Keeps a per-player charge on the client that rises while a player holding a Ripcurrent item
 * auto-spin-attacks in thunder with sky access, and decays otherwise. tick updates the raw charge
 * and eases a visual charge toward it. It also clears the charge on a hard ground landing and
 * drives the charge sound for the local player, while discharge resets the charge and starts a
 * recharge lockout. For rendering, rememberRenderState stores a charge snapshot per
 * ItemStackRenderState and beginRender publishes it to a thread-local. The tint, texture, quad and
 * light hooks then read that thread-local until endRender clears it.
 */
package com.alex.ripcurrent.client;

import com.alex.ripcurrent.RipcurrentEnchantments;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

@Environment(EnvType.CLIENT)
public final class RipcurrentClientCharge {
    /**
     * Only used to derive the per-tick rate: each level fills its max minus 0.75 over its charge
     * time, while the charge itself starts from 0.
     */
    private static final float STARTING_CHARGE = 0.75F;
    private static final float STOPPED_DECAY_RATE_PER_TICK = 0.03F;
    private static final float CLEAR_SKY_DECAY_RATE_PER_TICK = 0.02F;
    /**
     * The share of the gap between charge and visualCharge closed each tick, so with charge 5 and
     * visual 0 the visual charge becomes 0.225 after one tick.
     */
    private static final float VISUAL_CHARGE_SMOOTHING = 0.045F;
    private static final float MIN_IMPACT_CHARGE = 0.35F;
    /**
     * Ticks during which charging is blocked after a discharge or ground impact; this is 1.5
     * seconds at 20 ticks per second.
     */
    private static final int IMPACT_RECHARGE_LOCKOUT_TICKS = 30;
    /**
     * A landing counts as an impact only if the previous tick's motion had a length of at least
     * 1.0 and was falling faster than 0.28 per tick.
     */
    private static final double GROUND_IMPACT_MIN_SPEED = 1.0D;
    private static final double GROUND_IMPACT_MIN_DOWNWARD_SPEED = 0.28D;
    private static final int TEXTURE_STAGE_COUNT = 8;
    private static final int FULL_BRIGHT = 15728880;
    /**
     * Both arrays hold eight stage assets, indexed by stage minus one.
     */
    private static final Identifier[] CHARGED_TRIDENT_MODEL_TEXTURES = chargedTridentModelTextures();
    private static final SpriteId[] CHARGED_TRIDENT_ITEM_SPRITES = chargedTridentItemSprites();

    /**
     * Keyed by entity id. An entry is created on the first tick the item is held, or on discharge.
     * It is removed in tick once charge, visual charge and lockout have all run out.
     */
    private static final Map<Integer, ChargeState> ENTITY_CHARGES = new HashMap<>();
    /**
     * Weak keys let render states that are no longer referenced drop their snapshot without a
     * forgetRenderState call.
     */
    private static final WeakHashMap<ItemStackRenderState, RenderCharge> ITEM_RENDER_CHARGES = new WeakHashMap<>();
    /**
     * Its zero value gives zero progress, so every hook returns its input unchanged, and its
     * nonzero max keeps chargeProgress from dividing by zero.
     */
    private static final RenderCharge NO_RENDER_CHARGE = new RenderCharge(0.0F, 5.0F);
    /**
     * Per thread, so a snapshot set by beginRender only affects rendering on that same thread.
     */
    private static final ThreadLocal<RenderCharge> ACTIVE_RENDER_CHARGE = ThreadLocal.withInitial(() -> NO_RENDER_CHARGE);

    private RipcurrentClientCharge() {
    }

    public static void tick(Player player) {
        if (!player.level().isClientSide()) {
            return;
        }

        int ripcurrentLevel = ripcurrentLevelInHands(player);
        boolean hasRipcurrent = ripcurrentLevel > 0;
        ChargeState state = ENTITY_CHARGES.get(player.getId());
        // Players with no state and no enchanted item are skipped without creating an entry. A
        // player who puts the item away keeps their entry, so the charge can decay.
        if (!hasRipcurrent && state == null) {
            return;
        }

        state = ENTITY_CHARGES.computeIfAbsent(player.getId(), ignored -> new ChargeState());
        if (hasRipcurrent) {
            // The level only changes while an item is held, so decay after putting it away still
            // uses the last held level's max.
            state.level = ripcurrentLevel;
        }
        if (state.impactRechargeLockout > 0) {
            state.impactRechargeLockout--;
        }

        float maxCharge = maxChargeForLevel(state.level);
        boolean chargeThisTick = hasRipcurrent
                && player.isAutoSpinAttack()
                && isThunderChargeWeather(player)
                && state.impactRechargeLockout <= 0;
        if (chargeThisTick) {
            // At level 1 each tick adds (5 - 0.75) / 120, about 0.0354, capped at the max of 5.
            state.charge = Math.min(maxCharge, state.charge + chargeRateForLevel(ripcurrentLevel));
        } else {
            // Outside a charging tick, decay is faster in thunder with sky access (0.03) than
            // elsewhere (0.02).
            float decayRate = isThunderChargeWeather(player)
                    ? STOPPED_DECAY_RATE_PER_TICK
                    : CLEAR_SKY_DECAY_RATE_PER_TICK;
            state.charge = Math.max(0.0F, state.charge - decayRate);
        }
        // Clamps again in case a lower level now in hand reduced the max below the stored charge.
        state.charge = Math.min(state.charge, maxCharge);
        state.maxCharge = maxCharge;

        state.visualCharge += (state.charge - state.visualCharge) * VISUAL_CHARGE_SMOOTHING;
        // The ground check reads the previous tick's movement, so it must run before
        // rememberMovementState overwrites it.
        tryGroundDischarge(player, state, ripcurrentLevel);
        rememberMovementState(player, state);

        if (state.charge <= 0.0F && state.visualCharge < 0.02F && state.impactRechargeLockout <= 0) {
            ENTITY_CHARGES.remove(player.getId());
        }

        // Only the local player drives the sound, because the controller holds a single instance.
        if (player == Minecraft.getInstance().player) {
            RipcurrentChargeSoundController.tick(player);
        }
    }

    /**
     * Drops charge and visual charge to 0 at once and starts the lockout; unlike tick, it does
     * nothing when no enchanted item is held.
     */
    public static void discharge(Player player) {
        if (!player.level().isClientSide()) {
            return;
        }

        int ripcurrentLevel = ripcurrentLevelInHands(player);
        if (ripcurrentLevel <= 0) {
            return;
        }

        ChargeState state = ENTITY_CHARGES.computeIfAbsent(player.getId(), ignored -> new ChargeState());
        state.level = ripcurrentLevel;
        state.maxCharge = maxChargeForLevel(ripcurrentLevel);
        state.charge = 0.0F;
        state.visualCharge = 0.0F;
        state.impactRechargeLockout = IMPACT_RECHARGE_LOCKOUT_TICKS;
    }

    /**
     * Without an entity, the client level and local player are used instead. The max comes from
     * this stack's own level, so progress is measured against the rendered item. Stacks without
     * the enchantment, or with a visual charge of 0.02 or less, lose any stored snapshot.
     */
    public static void rememberRenderState(ItemStackRenderState renderState, ItemStack stack, LivingEntity entity) {
        Level level = entity == null ? Minecraft.getInstance().level : entity.level();
        int ripcurrentLevel = level == null ? 0 : RipcurrentEnchantments.getLevel(stack, level.registryAccess());
        if (ripcurrentLevel <= 0) {
            ITEM_RENDER_CHARGES.remove(renderState);
            return;
        }

        LivingEntity owner = entity == null ? Minecraft.getInstance().player : entity;
        float visualCharge = owner == null ? 0.0F : getVisualCharge(owner);
        if (visualCharge > 0.02F) {
            ITEM_RENDER_CHARGES.put(renderState, new RenderCharge(visualCharge, maxChargeForLevel(ripcurrentLevel)));
        } else {
            ITEM_RENDER_CHARGES.remove(renderState);
        }
    }

    public static void forgetRenderState(ItemStackRenderState renderState) {
        ITEM_RENDER_CHARGES.remove(renderState);
    }

    public static void beginRender(ItemStackRenderState renderState) {
        ACTIVE_RENDER_CHARGE.set(ITEM_RENDER_CHARGES.getOrDefault(renderState, NO_RENDER_CHARGE));
    }

    /**
     * After remove, the thread's next get falls back to NO_RENDER_CHARGE through the initial
     * supplier.
     */
    public static void endRender() {
        ACTIVE_RENDER_CHARGE.remove();
    }

    /**
     * Blends RGB toward 0xFF, 0xFC, 0x00 by transfer times 1.12, capped at 1. For example,
     * transfer 0.5 gives amount 0.56, turning a red channel of 0x00 into 143.
     */
    public static int tintColor(int color) {
        RenderCharge charge = ACTIVE_RENDER_CHARGE.get();
        float transfer = colorTransfer(charge);
        if (transfer <= 0.01F) {
            return color;
        }

        int alpha = color >>> 24;
        // A packed color with no alpha bits is treated as opaque rather than invisible.
        if (alpha == 0) {
            alpha = 0xFF;
        }

        float amount = Math.min(1.0F, transfer * 1.12F);
        int red = lerp((color >> 16) & 0xFF, 0xFF, amount);
        int green = lerp((color >> 8) & 0xFF, 0xFC, amount);
        int blue = lerp(color & 0xFF, 0x00, amount);
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Stage 0 keeps the given texture; stages 1 to 8 swap in the matching charged texture.
     */
    public static Identifier tridentModelTexture(Identifier original) {
        RenderCharge charge = ACTIVE_RENDER_CHARGE.get();
        int stage = textureStage(charge);
        if (stage <= 0) {
            return original;
        }

        return CHARGED_TRIDENT_MODEL_TEXTURES[stage - 1];
    }

    /**
     * While any stage is active, all tint layers collapse into one fully tinted white layer.
     */
    public static int[] itemTintLayers(int[] layers) {
        if (textureStage(ACTIVE_RENDER_CHARGE.get()) <= 0) {
            return layers;
        }

        return new int[]{tintColor(0xFFFFFFFF)};
    }

    /**
     * Rebuilds each quad on the stage's atlas sprite with a light emission of up to 15 times
     * transfer; stage 0 and empty lists pass through unchanged.
     */
    public static List<BakedQuad> itemQuads(List<BakedQuad> quads) {
        RenderCharge charge = ACTIVE_RENDER_CHARGE.get();
        int stage = textureStage(charge);
        if (stage <= 0 || quads.isEmpty()) {
            return quads;
        }

        float transfer = colorTransfer(charge);
        TextureAtlasSprite sprite = Minecraft.getInstance().getAtlasManager().get(CHARGED_TRIDENT_ITEM_SPRITES[stage - 1]);
        int lightEmission = Math.round(15.0F * transfer);
        return quads.stream()
                .map(quad -> chargedQuad(quad, sprite, lightEmission))
                .toList();
    }

    /**
     * Raises the low and high 16-bit light parts to at least 240 times min(1, 1.2 times transfer),
     * so transfer 0.5 gives a floor of 144. Above 0.90 progress, FULL_BRIGHT is returned instead.
     */
    public static int glowLight(int light) {
        float transfer = colorTransfer(ACTIVE_RENDER_CHARGE.get());
        if (transfer <= 0.05F) {
            return light;
        }

        int target = Math.round(240.0F * Math.min(1.0F, transfer * 1.20F));
        int block = Math.max(light & 0xFFFF, target);
        int sky = Math.max((light >> 16) & 0xFFFF, target);
        int adjusted = sky << 16 | block;
        return chargeProgress(ACTIVE_RENDER_CHARGE.get()) > 0.90F ? FULL_BRIGHT : adjusted;
    }

    public static float getVisualCharge(LivingEntity entity) {
        ChargeState state = ENTITY_CHARGES.get(entity.getId());
        return state == null ? 0.0F : state.visualCharge;
    }

    /**
     * Visual charge divided by the state's max, clamped to 0..1; players without state report 0.
     */
    public static float getVisualChargeProgress(LivingEntity entity) {
        ChargeState state = ENTITY_CHARGES.get(entity.getId());
        if (state == null) {
            return 0.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, state.visualCharge / state.maxCharge));
    }

    private static int ripcurrentLevelInHands(Player player) {
        // Takes the highest level among the weapon, main-hand and offhand items.
        return Math.max(ripcurrentLevel(player, player.getWeaponItem()), Math.max(ripcurrentLevel(player, player.getMainHandItem()), ripcurrentLevel(player, player.getOffhandItem())));
    }

    private static int ripcurrentLevel(Player player, ItemStack stack) {
        // Clamped to 0..3 so the level tables below never see larger values.
        return Math.max(0, Math.min(3, RipcurrentEnchantments.getLevel(stack, player.level().registryAccess())));
    }

    private static boolean isThunderChargeWeather(Player player) {
        Level level = player.level();
        // Thunder alone is not enough: the player's block must also pass canSeeSkyFromBelowWater.
        return level.isThundering() && level.canSeeSkyFromBelowWater(player.blockPosition());
    }

    private static float smoothCharge(RenderCharge charge) {
        float value = chargeProgress(charge);
        return value * value * (3.0F - 2.0F * value);
    }

    private static float chargeProgress(RenderCharge charge) {
        return Math.max(0.0F, Math.min(1.0F, charge.value() / charge.max()));
    }

    /**
     * Ignores the first 3% of progress, rescales the rest to 0..1, then applies smoothstep twice.
     * For example, progress 0.2725 gives delayed 0.25, then 0.15625, then about 0.0656.
     */
    private static float colorTransfer(RenderCharge charge) {
        float progress = chargeProgress(charge);
        if (progress <= 0.03F) {
            return 0.0F;
        }

        float delayed = (progress - 0.03F) / 0.97F;
        float cinematic = delayed * delayed * (3.0F - 2.0F * delayed);
        return cinematic * cinematic * (3.0F - 2.0F * cinematic);
    }

    /**
     * Stage is the ceiling of transfer times 8, kept within 1..8, and transfer at or below 0.035
     * gives 0. So transfer 0.0656 gives stage 1 and transfer 0.5 gives stage 4.
     */
    private static int textureStage(RenderCharge charge) {
        float transfer = colorTransfer(charge);
        if (transfer <= 0.035F) {
            return 0;
        }
        return Math.max(1, Math.min(TEXTURE_STAGE_COUNT, (int) Math.ceil(transfer * TEXTURE_STAGE_COUNT)));
    }

    private static int maxBoltsForLevel(int ripcurrentLevel) {
        // Levels are clamped to 1..3 here and below, so level 0 uses level 1's values.
        return switch (Math.max(1, Math.min(3, ripcurrentLevel))) {
            case 2 -> 8;
            case 3 -> 10;
            default -> 5;
        };
    }

    private static int chargeSecondsForLevel(int ripcurrentLevel) {
        return switch (Math.max(1, Math.min(3, ripcurrentLevel))) {
            case 2 -> 7;
            case 3 -> 8;
            default -> 6;
        };
    }

    private static float maxChargeForLevel(int ripcurrentLevel) {
        return maxBoltsForLevel(ripcurrentLevel);
    }

    private static float chargeRateForLevel(int ripcurrentLevel) {
        return (maxChargeForLevel(ripcurrentLevel) - STARTING_CHARGE) / (chargeSecondsForLevel(ripcurrentLevel) * 20.0F);
    }

    /**
     * Clears the charge on the tick a spinning player lands. The previous tick must have been
     * airborne and spinning, the weather must still allow charging, and the charge must be at
     * least 0.35. For example, prior motion (0.6, -0.9, 0) has a length of about 1.08 and y below
     * -0.28, so it qualifies.
     */
    private static void tryGroundDischarge(Player player, ChargeState state, int ripcurrentLevel) {
        if (ripcurrentLevel <= 0 || state.charge < MIN_IMPACT_CHARGE || state.wasOnGround || !player.onGround() || !state.wasAutoSpinAttack) {
            return;
        }
        if (!isThunderChargeWeather(player) || state.lastDeltaMovement.lengthSqr() < GROUND_IMPACT_MIN_SPEED * GROUND_IMPACT_MIN_SPEED || state.lastDeltaMovement.y() > -GROUND_IMPACT_MIN_DOWNWARD_SPEED) {
            return;
        }

        state.charge = 0.0F;
        state.visualCharge = 0.0F;
        state.impactRechargeLockout = IMPACT_RECHARGE_LOCKOUT_TICKS;
    }

    /**
     * Stored after the landing check, so the next tick compares against this tick's values.
     */
    private static void rememberMovementState(Player player, ChargeState state) {
        state.wasOnGround = player.onGround();
        state.wasAutoSpinAttack = player.isAutoSpinAttack();
        state.lastDeltaMovement = player.getDeltaMovement();
    }

    private static int lerp(int start, int end, float amount) {
        return Math.round(start + (end - start) * amount);
    }

    private static Identifier[] chargedTridentModelTextures() {
        Identifier[] textures = new Identifier[TEXTURE_STAGE_COUNT];
        for (int i = 0; i < textures.length; i++) {
            textures[i] = Identifier.fromNamespaceAndPath("ripcurrent", "textures/entity/trident/ripcurrent_trident_" + (i + 1) + ".png");
        }
        return textures;
    }

    private static SpriteId[] chargedTridentItemSprites() {
        SpriteId[] sprites = new SpriteId[TEXTURE_STAGE_COUNT];
        for (int i = 0; i < sprites.length; i++) {
            sprites[i] = new SpriteId(TextureAtlas.LOCATION_ITEMS, Identifier.fromNamespaceAndPath("ripcurrent", "item/ripcurrent_trident_" + (i + 1)));
        }
        return sprites;
    }

    /**
     * Geometry, UVs and direction are copied unchanged; only the material is rebuilt with the new
     * sprite and the higher of the two light emissions.
     */
    private static BakedQuad chargedQuad(BakedQuad quad, TextureAtlasSprite sprite, int lightEmission) {
        BakedQuad.MaterialInfo materialInfo = quad.materialInfo();
        BakedQuad.MaterialInfo newMaterialInfo = new BakedQuad.MaterialInfo(sprite, materialInfo.layer(), materialInfo.itemRenderType(), 0, materialInfo.shade(), Math.max(materialInfo.lightEmission(), lightEmission));
        return new BakedQuad(
                quad.position0(),
                quad.position1(),
                quad.position2(),
                quad.position3(),
                quad.packedUV0(),
                quad.packedUV1(),
                quad.packedUV2(),
                quad.packedUV3(),
                quad.direction(),
                newMaterialInfo
        );
    }

    /**
     * Snapshot of a visual charge and the max it is measured against, taken for one render state.
     */
    @Environment(EnvType.CLIENT)
    private record RenderCharge(float value, float max) {
    }

    /**
     * Defaults match level 1, and wasOnGround starts true, so a new state cannot register a
     * landing on its first tick.
     */
    @Environment(EnvType.CLIENT)
    private static final class ChargeState {
        private int level = 1;
        private float maxCharge = 5.0F;
        private float charge;
        private float visualCharge;
        private int impactRechargeLockout;
        private boolean wasOnGround = true;
        private boolean wasAutoSpinAttack;
        private Vec3 lastDeltaMovement = Vec3.ZERO;
    }
}

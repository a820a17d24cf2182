/*
 * Resolves item render states for the client player, submits them into one SubmitNodeStorage, and
 * checks the recorded light, tint and sprite or texture. Flat item submits go to collector.items
 * and the 3D trident to collector.modelParts, each in submission order, so indices follow the draw
 * calls of a test. A charged look depends on the client player's spin charge when the state is
 * resolved, and on the state being resolved for a living holder.
 */
package com.alex.ripcurrent;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.object.projectile.TridentModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.TridentSpecialRenderer;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RenderTest {
    /**
     * The light passed to every submit; a plain draw must record this same value.
     */
    private static final int LIGHT = 0x00A00050;
    /**
     * The light a charged draw records in place of LIGHT.
     */
    private static final int FULL_BRIGHT = 15728880;

    private final Game game = new Game();
    private final LocalPlayer player = game.client.player;
    private final ItemModelResolver resolver = game.client.getItemModelResolver();
    private final ItemStack trident = game.ripcurrentTrident(1);
    /**
     * Shared by every draw in a test, so item and model-part indices count across all of them.
     */
    private final SubmitNodeStorage collector = new SubmitNodeStorage();

    private ItemStackRenderState resolve(ItemStack stack, ItemDisplayContext context) {
        ItemStackRenderState state = new ItemStackRenderState();
        resolver.updateForLiving(state, stack, context, player);
        return state;
    }

    private void draw(ItemStackRenderState state) {
        state.submit(new PoseStack(), collector, LIGHT, 0, 0);
    }

    /**
     * First quad of the item at that index; its material holds the sprite and the light emission.
     */
    private BakedQuad.MaterialInfo drawnMaterial(int index) {
        return collector.items.get(index).quads().get(0).materialInfo();
    }

    /**
     * Plain means the passed light, no tint layers and the missing sprite name.
     */
    private void assertDrawnPlain(int index) {
        assertEquals(LIGHT, collector.items.get(index).light());
        assertArrayEquals(new int[0], collector.items.get(index).tintLayers());
        assertEquals(AtlasManager.MISSING, drawnMaterial(index).sprite().name());
    }

    @Test
    void aFullyChargedTridentGlowsYellowWithTheLastStage() {
        // 300 spin ticks fill the charge. The GUI draw records an item with full light, tint
        // 0xFFFFFC00, the stage 8 sprite and light emission 15; the first-person draw records a
        // model part with the stage 8 entity texture, full light and the same tint.
        game.spinClient(300);
        draw(resolve(trident, ItemDisplayContext.GUI));
        draw(resolve(trident, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
        assertEquals(FULL_BRIGHT, collector.items.get(0).light());
        assertArrayEquals(new int[] {0xFFFFFC00}, collector.items.get(0).tintLayers());
        assertEquals(Identifier.fromNamespaceAndPath("ripcurrent", "item/ripcurrent_trident_8"), drawnMaterial(0).sprite().name());
        assertEquals(15, drawnMaterial(0).lightEmission());
        SubmitNodeStorage.ModelPartSubmit inHand = collector.modelParts.get(0);
        assertEquals(Identifier.fromNamespaceAndPath("ripcurrent", "textures/entity/trident/ripcurrent_trident_8.png"), inHand.renderType().texture());
        assertEquals(FULL_BRIGHT, inHand.light());
        assertEquals(0xFFFFFC00, inHand.tintColor());
    }

    @Test
    void unchargedOrPlainItemsDrawUnchanged() {
        // A Ripcurrent trident drawn before any spin, and plain tridents drawn after a full
        // charge, all stay plain, so the look needs both the charge and the enchanted stack.
        draw(resolve(trident, ItemDisplayContext.GUI));
        game.spinClient(300);
        draw(resolve(new ItemStack(Items.TRIDENT), ItemDisplayContext.GUI));
        draw(resolve(new ItemStack(Items.TRIDENT), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
        assertDrawnPlain(0);
        assertDrawnPlain(1);
        // The third-person plain trident is drawn as a model part with the vanilla texture, LIGHT
        // and tint -1.
        assertEquals(new SubmitNodeStorage.ModelPartSubmit(RenderType.entitySolid(TridentModel.TEXTURE), LIGHT, -1), collector.modelParts.get(0));
    }

    @Test
    void aNonLivingHolderAndWhatIsDrawnAfterAChargedStateAreUnchanged() {
        game.spinClient(300);
        ItemStackRenderState state = resolve(trident, ItemDisplayContext.GUI);
        // Re-resolving the same state for a lightning bolt holder takes the charged look away,
        // while a fresh living resolve is charged again. A trident renderer submitted outside any
        // state keeps LIGHT.
        resolver.updateForNonLiving(state, trident, ItemDisplayContext.GUI, EntityType.LIGHTNING_BOLT.create(game.client.level, EntitySpawnReason.COMMAND));
        draw(state);
        draw(resolve(trident, ItemDisplayContext.GUI));
        new TridentSpecialRenderer(new TridentModel(new ModelPart())).submit(new PoseStack(), collector, LIGHT, 0, false, 0);
        assertDrawnPlain(0);
        assertEquals(FULL_BRIGHT, collector.items.get(1).light());
        assertEquals(LIGHT, collector.modelParts.get(0).light());
    }

    @Test
    void theStageFollowsTheCharge() {
        // After 60 ticks the sprite is some stage, and after 240 more it is a different one.
        game.spinClient(60);
        draw(resolve(trident, ItemDisplayContext.GUI));
        Identifier partial = drawnMaterial(0).sprite().name();
        game.spinClient(240);
        draw(resolve(trident, ItemDisplayContext.GUI));
        assertNotEquals(partial, drawnMaterial(1).sprite().name());
        // Dropping the last character must leave item/ripcurrent_trident_, so the partial stage is
        // a single character.
        assertEquals("item/ripcurrent_trident_", partial.path().substring(0, partial.path().length() - 1));
    }
}

/*
 * Adds an anvil combination after vanilla has built its result. When either input has Channeling
 * and either has Riptide, the output is a copy of one input. That copy loses Channeling, Riptide
 * and Loyalty and gains the ripcurrent enchantment at the Riptide level, capped at 3. Its repair
 * cost, the XP cost and the result slot then replace whatever vanilla set. In every other case the
 * method returns early and vanilla's result stands.
 */
package com.alex.ripcurrent.mixin;

import com.alex.ripcurrent.RipcurrentEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin {
    /**
     * Base XP cost; each Riptide level above 1 adds 4, so level 1 costs 12 and level 3 costs 20.
     */
    private static final int RIPCURRENT_COMBINE_COST = 12;

    @Shadow @Final private DataSlot cost;

    @Inject(method = "createResult", at = @At("RETURN"))
    private void ripcurrent$combineChannelingAndRiptide(CallbackInfo ci) {
        // The accessor cast reaches the input slots, result slots and player that AnvilMenu
        // inherits.
        ItemCombinerMenuAccessor menu = (ItemCombinerMenuAccessor) this;
        ItemStack left = menu.ripcurrent$getInputSlots().getItem(0);
        ItemStack right = menu.ripcurrent$getInputSlots().getItem(1);
        if (left.isEmpty() || right.isEmpty()) {
            return;
        }

        // These reads cover both enchantments on items and stored enchantments on books.
        ItemEnchantments leftEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(left);
        ItemEnchantments rightEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(right);
        // The higher Riptide level of the two inputs is used, wherever it sits.
        int riptideLevel = Math.max(level(leftEnchantments, Enchantments.RIPTIDE),
            level(rightEnchantments, Enchantments.RIPTIDE));
        // Channeling and Riptide may come from different inputs, so a Channeling trident plus a
        // Riptide II book qualifies.
        if (!hasEither(leftEnchantments, rightEnchantments, Enchantments.CHANNELING) || riptideLevel <= 0) {
            return;
        }

        // The ripcurrent enchantment holder is looked up through the player's registries.
        Holder.Reference<Enchantment> ripcurrent = RipcurrentEnchantments.holderOrThrow(
            menu.ripcurrent$getPlayer().registryAccess());
        ItemStack result = chooseResultBase(left, right);
        // An enchanted book is always accepted as the base. Any other base must accept ripcurrent,
        // or vanilla's output is kept.
        if (result.isEmpty() || (!result.is(Items.ENCHANTED_BOOK)
            && !ripcurrent.value().canEnchant(result))) {
            return;
        }

        result.setCount(1);
        // Starts from the base's existing enchantments so that unrelated ones carry over.
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(result));
        mutable.removeIf(enchantment -> enchantment.is(Enchantments.CHANNELING)
            || enchantment.is(Enchantments.RIPTIDE)
            || enchantment.is(Enchantments.LOYALTY));
        // The level is capped at 3, but the XP cost below uses the uncapped Riptide level.
        mutable.set(ripcurrent, Math.min(riptideLevel, 3));
        EnchantmentHelper.setEnchantments(result, mutable.toImmutable());

        // The cost takes the larger prior repair cost and applies the vanilla increase. For
        // example, inputs at 1 and 3 give 3 × 2 + 1 = 7.
        int repairCost = Math.max(getRepairCost(left), getRepairCost(right));
        result.set(DataComponents.REPAIR_COST, AnvilMenu.calculateIncreasedRepairCost(repairCost));
        this.cost.set(RIPCURRENT_COMBINE_COST + (riptideLevel - 1) * 4);
        // The computed result replaces vanilla's, and broadcastChanges sends the new slot contents
        // and cost to the client.
        menu.ripcurrent$getResultSlots().setItem(0, result);
        ((AnvilMenu) (Object) this).broadcastChanges();
    }

    private static boolean hasEither(
        ItemEnchantments left,
        ItemEnchantments right,
        ResourceKey<Enchantment> enchantment
    ) {
        return has(left, enchantment) || has(right, enchantment);
    }

    private static boolean has(ItemEnchantments enchantments, ResourceKey<Enchantment> enchantment) {
        return level(enchantments, enchantment) > 0;
    }

    /**
     * Returns the level of the first matching holder with a positive level, or 0 when none
     * matches.
     */
    private static int level(ItemEnchantments enchantments, ResourceKey<Enchantment> enchantment) {
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            if (holder.is(enchantment) && enchantments.getLevel(holder) > 0) {
                return enchantments.getLevel(holder);
            }
        }
        return 0;
    }

    /**
     * A book on the left with a non-book on the right makes the right item the base. Otherwise the
     * left item is the base, so two books keep the left book. Copies are returned, so the input
     * stacks are left untouched.
     */
    private static ItemStack chooseResultBase(ItemStack left, ItemStack right) {
        if (left.is(Items.ENCHANTED_BOOK)
            && !right.is(Items.ENCHANTED_BOOK)) {
            return right.copy();
        }
        return left.copy();
    }

    private static int getRepairCost(ItemStack stack) {
        return stack.getOrDefault(DataComponents.REPAIR_COST, 0);
    }
}

/*
 * Defines a fixed-shape crafting recipe that turns a full 3x3 grid of diamonds, two Channeling
 * books, copper ingots and a heart of the sea into one RipcurrentItems.HEART_OF_THE_STORM stack.
 * The static ingredient list feeds the placement info, and a parallel slot list feeds the
 * recipe-book display; both check only item types. matches is the real gate: it repeats the layout
 * slot by slot and also requires each book to carry Channeling. The recipe holds no per-instance
 * state, so every instance behaves the same.
 */
package com.alex.ripcurrent.recipe;

import com.alex.ripcurrent.item.RipcurrentItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public final class HeartOfTheStormRecipe implements CraftingRecipe {
    private static final int WIDTH = 3;
    private static final int HEIGHT = 3;
    /**
     * Row-major order, so index = row * 3 + column; for example, index 4 is row 1, column 1, the
     * centre. This order must stay in step with the slot indices checked in matches and with the
     * display list.
     */
    private static final List<Optional<Ingredient>> INGREDIENTS = List.of(
            Optional.of(Ingredient.of(Items.DIAMOND)),
            Optional.of(Ingredient.of(Items.ENCHANTED_BOOK)),
            Optional.of(Ingredient.of(Items.DIAMOND)),
            Optional.of(Ingredient.of(Items.COPPER_INGOT)),
            Optional.of(Ingredient.of(Items.HEART_OF_THE_SEA)),
            Optional.of(Ingredient.of(Items.COPPER_INGOT)),
            Optional.of(Ingredient.of(Items.DIAMOND)),
            Optional.of(Ingredient.of(Items.ENCHANTED_BOOK)),
            Optional.of(Ingredient.of(Items.DIAMOND))
    );
    /**
     * Built from the ingredient list, so it accepts any enchanted book in the book slots; the
     * Channeling requirement exists only in matches.
     */
    private static final PlacementInfo PLACEMENT_INFO = PlacementInfo.createFromOptionals(INGREDIENTS);
    private static final SlotDisplay DIAMOND = new SlotDisplay.ItemSlotDisplay(Items.DIAMOND);
    private static final SlotDisplay CHANNELING_BOOK = new SlotDisplay.ItemSlotDisplay(Items.ENCHANTED_BOOK);
    private static final SlotDisplay COPPER_INGOT = new SlotDisplay.ItemSlotDisplay(Items.COPPER_INGOT);
    private static final SlotDisplay HEART_OF_THE_SEA = new SlotDisplay.ItemSlotDisplay(Items.HEART_OF_THE_SEA);
    /**
     * The display list shows the result as a template stack of the output item and names the
     * crafting table as the station.
     */
    private static final List<RecipeDisplay> DISPLAY = List.of(new ShapedCraftingRecipeDisplay(
            WIDTH,
            HEIGHT,
            List.of(
                    DIAMOND,
                    CHANNELING_BOOK,
                    DIAMOND,
                    COPPER_INGOT,
                    HEART_OF_THE_SEA,
                    COPPER_INGOT,
                    DIAMOND,
                    CHANNELING_BOOK,
                    DIAMOND
            ),
            new SlotDisplay.ItemStackSlotDisplay(new ItemStackTemplate(RipcurrentItems.HEART_OF_THE_STORM)),
            new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)
    ));

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Rejecting any other size first makes indices 0 to 8 line up with the 3x3 layout before
        // getItem is called. Because all nine slots must hold items, a partly filled grid never
        // matches.
        if (input.width() != WIDTH || input.height() != HEIGHT) {
            return false;
        }

        return is(input, 0, Items.DIAMOND)
                && isChannelingBook(input.getItem(1))
                && is(input, 2, Items.DIAMOND)
                && is(input, 3, Items.COPPER_INGOT)
                && is(input, 4, Items.HEART_OF_THE_SEA)
                && is(input, 5, Items.COPPER_INGOT)
                && is(input, 6, Items.DIAMOND)
                && isChannelingBook(input.getItem(7))
                && is(input, 8, Items.DIAMOND);
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Ignores the input entirely, so the enchantments on the consumed books do not carry over
        // to the result.
        return new ItemStack(RipcurrentItems.HEART_OF_THE_STORM);
    }

    @Override
    public boolean showNotification() {
        return true;
    }

    @Override
    public String group() {
        // The empty string puts the recipe in no recipe-book group.
        return "";
    }

    @Override
    public RecipeSerializer<? extends CraftingRecipe> getSerializer() {
        return RipcurrentRecipeSerializers.HEART_OF_THE_STORM;
    }

    @Override
    public CraftingBookCategory category() {
        return CraftingBookCategory.EQUIPMENT;
    }

    @Override
    public PlacementInfo placementInfo() {
        return PLACEMENT_INFO;
    }

    @Override
    public List<RecipeDisplay> display() {
        return DISPLAY;
    }

    private static boolean is(CraftingInput input, int slot, Item item) {
        return input.getItem(slot).is(item);
    }

    /**
     * Returns false for anything that is not an enchanted book. Otherwise it looks for Channeling
     * at a level above zero, and any other enchantments may sit alongside it.
     */
    private static boolean isChannelingBook(ItemStack stack) {
        if (!stack.is(Items.ENCHANTED_BOOK)) {
            return false;
        }

        // Reads the enchantments as seen for crafting; an empty set makes the loop skip and the
        // method returns false.
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        for (Holder<Enchantment> enchantment : enchantments.keySet()) {
            if (enchantment.is(Enchantments.CHANNELING) && enchantments.getLevel(enchantment) > 0) {
                return true;
            }
        }

        return false;
    }
}

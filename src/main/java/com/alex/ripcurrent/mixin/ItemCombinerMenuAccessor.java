/*
 * Exposes ItemCombinerMenu's input container, result container and player to mixins.
 * AnvilMenuMixin reaches them by casting itself to this interface.
 */
package com.alex.ripcurrent.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ResultContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemCombinerMenu.class)
public interface ItemCombinerMenuAccessor {
    @Accessor("inputSlots")
    Container ripcurrent$getInputSlots();

    @Accessor("resultSlots")
    ResultContainer ripcurrent$getResultSlots();

    @Accessor("player")
    Player ripcurrent$getPlayer();
}

// Stand-in for Minecraft 26.1's DataComponentType: the key of one item stack component.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}

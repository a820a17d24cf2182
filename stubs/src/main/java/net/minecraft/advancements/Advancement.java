// Stand-in for Minecraft 26.1's Advancement: its criteria, all of which it requires.
package net.minecraft.advancements;

import java.util.Set;

public record Advancement(Set<String> criteria) {
}

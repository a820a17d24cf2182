// Stand-in for Minecraft 26.1's ServerExplosion: one explosion a server level set off.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ServerExplosion(Entity source, Vec3 center, float radius, boolean fire) implements Explosion {
}

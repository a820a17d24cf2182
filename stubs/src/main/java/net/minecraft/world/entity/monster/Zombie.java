// Stand-in for Minecraft 26.1's Zombie: a plain living target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
   public Zombie(Level level) {
      super(level, 20.0F);
   }
}

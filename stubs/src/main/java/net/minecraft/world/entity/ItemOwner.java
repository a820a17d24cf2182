// Stand-in for Minecraft 26.1's ItemOwner: whatever holds an item being rendered.
package net.minecraft.world.entity;

public interface ItemOwner {
   default LivingEntity asLivingEntity() {
      return null;
   }
}

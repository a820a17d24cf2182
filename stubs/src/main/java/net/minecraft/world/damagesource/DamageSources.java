// Stand-in for Minecraft 26.1's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Types are strings here; the game uses registered damage types.
 */
public class DamageSources {
   public DamageSource lightningBolt() {
      return new DamageSource("lightning_bolt", null, null);
   }

   public DamageSource trident(Entity trident, Entity owner) {
      return new DamageSource("trident", trident, owner);
   }

   public DamageSource explosion(Entity source, Entity owner) {
      return new DamageSource("explosion", source, owner);
   }

   public DamageSource playerAttack(Player player) {
      return new DamageSource("player", player, player);
   }
}

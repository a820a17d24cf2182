// Stand-in for Minecraft 26.1's Entity. It does not move itself: position, motion and ground state are
// set by whoever drives it.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements ItemOwner {
   private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

   public int invulnerableTime;
   protected final RandomSource random = RandomSource.create();
   private final int id = ENTITY_COUNTER.incrementAndGet();
   private final UUID uuid = UUID.randomUUID();
   private final Level level;
   private Vec3 position = Vec3.ZERO;
   private Vec3 deltaMovement = Vec3.ZERO;
   private boolean onGround;
   private boolean removed;
   private int remainingFireTicks;

   protected Entity(Level level) {
      this.level = level;
   }

   /**
    * Only counts fire down; the game's tick also moves the entity and applies fire damage.
    */
   public void tick() {
      if (remainingFireTicks > 0) {
         remainingFireTicks--;
      }
   }

   public void thunderHit(ServerLevel level, LightningBolt lightning) {
      remainingFireTicks = Math.max(remainingFireTicks, 160);
      hurtServer(level, damageSources().lightningBolt(), 5.0F);
   }

   /**
    * Always false here; the game leaves this to each entity class.
    */
   public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
      return false;
   }

   public int getId() {
      return id;
   }

   public UUID getUUID() {
      return uuid;
   }

   public Level level() {
      return level;
   }

   public RegistryAccess registryAccess() {
      return level.registryAccess();
   }

   public DamageSources damageSources() {
      return level.damageSources();
   }

   public Vec3 position() {
      return position;
   }

   public double getX() {
      return position.x();
   }

   public double getY() {
      return position.y();
   }

   public double getZ() {
      return position.z();
   }

   public BlockPos blockPosition() {
      return BlockPos.containing(position);
   }

   public void setPos(double x, double y, double z) {
      position = new Vec3(x, y, z);
   }

   public Vec3 getDeltaMovement() {
      return deltaMovement;
   }

   public void setDeltaMovement(Vec3 deltaMovement) {
      this.deltaMovement = deltaMovement;
   }

   public boolean onGround() {
      return onGround;
   }

   public void setOnGround(boolean onGround) {
      this.onGround = onGround;
   }

   public int getRemainingFireTicks() {
      return remainingFireTicks;
   }

   public boolean isRemoved() {
      return removed;
   }

   /**
    * Only sets a flag here; the game also removes the entity from its level.
    */
   public void discard() {
      removed = true;
   }
}

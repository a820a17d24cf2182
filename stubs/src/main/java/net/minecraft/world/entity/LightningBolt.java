// Stand-in for Minecraft 26.1's LightningBolt: on its first tick the client plays thunder and impact; on
// the server, unless visual only, it strikes every entity within 3 blocks sideways (6 up) while it lives.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
   private int life = 2;
   private boolean visualOnly;

   public LightningBolt(Level level) {
      super(level);
   }

   public void setVisualOnly(boolean visualOnly) {
      this.visualOnly = visualOnly;
   }

   /**
    * The stand-in credits nothing to the cause.
    */
   public void setCause(ServerPlayer cause) {
   }

   @Override
   public void tick() {
      super.tick();
      if (life == 2 && level().isClientSide()) {
         level().playLocalSound(getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10000.0F, 0.8F + random.nextFloat() * 0.2F, false);
         level().playLocalSound(getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.WEATHER, 2.0F, 0.5F + random.nextFloat() * 0.2F, false);
      }
      if (--life < 0) {
         discard();
      } else if (!visualOnly && level() instanceof ServerLevel) {
         for (Entity entity : List.copyOf(level().getEntities())) {
            double dy = entity.getY() - getY();
            if (entity != this && Math.abs(entity.getX() - getX()) <= 3.0D && Math.abs(entity.getZ() - getZ()) <= 3.0D && dy >= -3.0D && dy <= 9.0D) {
               entity.thunderHit((ServerLevel) level(), this);
            }
         }
      }
   }
}

// Stand-in for Minecraft 26.1's ServerLevel: weather data, explosions that hurt and push the entities in
// reach as their damage calculator allows, and a record of the particles and sounds it sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
   public final List<ServerExplosion> explosions = new ArrayList<>();
   public final List<ParticleOptions> particles = new ArrayList<>();
   public final List<SoundEvent> sounds = new ArrayList<>();
   private final MinecraftServer server;
   private final WeatherData weatherData = new WeatherData();

   public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
      super(dimension, server.registryAccess(), false);
      this.server = server;
   }

   public MinecraftServer getServer() {
      return server;
   }

   public WeatherData getWeatherData() {
      return weatherData;
   }

   public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
      particles.add(type);
      // Always 1 here; Minecraft returns how many players the particles were sent to.
      return 1;
   }

   public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
      // Only the event is recorded; position, volume, pitch and the excluded player are ignored,
      // and no player is sent anything.
      sounds.add(sound);
   }

   public void explode(Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator, double x, double y, double z,
      float radius, boolean fire, Level.ExplosionInteraction interaction) {
      ServerExplosion explosion = new ServerExplosion(source, new Vec3(x, y, z), radius, fire);
      explosions.add(explosion);
      double diameter = radius * 2.0D;
      for (Entity entity : List.copyOf(getEntities())) {
         double distance = entity.position().distanceTo(explosion.center()) / diameter;
         if (distance > 1.0D) {
            continue;
         }
         // Impact leaves out how much of the entity the blast can see, which Minecraft multiplies
         // in; the two agree only with nothing in the way.
         double impact = 1.0D - distance;
         if (calculator.shouldDamageEntity(explosion, entity)) {
            entity.hurtServer(this, damageSource, (float) ((impact * impact + impact) / 2.0D * 7.0D * diameter + 1.0D));
         }
         Vec3 push = entity.position().subtract(explosion.center()).normalize().scale(impact * calculator.getKnockbackMultiplier(entity));
         entity.setDeltaMovement(entity.getDeltaMovement().add(push));
      }
   }
}

// Stand-in for Minecraft 26.1's Level: its entities, weather levels and one flat surface height per
// column (64 unless set); a block is under open sky at or above its column's surface.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
   public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
   public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
   private static final int DEFAULT_SURFACE = 64;

   private final ResourceKey<Level> dimension;
   private final RegistryAccess registryAccess;
   private final boolean clientSide;
   private final DamageSources damageSources = new DamageSources();
   private final List<Entity> entities = new ArrayList<>();
   private final Map<Long, Integer> surface = new HashMap<>();
   private float rainLevel;
   private float thunderLevel;

   protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean clientSide) {
      this.dimension = dimension;
      this.registryAccess = registryAccess;
      this.clientSide = clientSide;
   }

   public ResourceKey<Level> dimension() {
      return dimension;
   }

   public RegistryAccess registryAccess() {
      return registryAccess;
   }

   public boolean isClientSide() {
      return clientSide;
   }

   public DamageSources damageSources() {
      return damageSources;
   }

   /**
    * Only the Nether lacks weather in this stub, unlike Minecraft, where the dimension type
    * decides, so the End has none there.
    */
   public boolean canHaveWeather() {
      return dimension != NETHER;
   }

   public boolean isThundering() {
      return canHaveWeather() && thunderLevel * rainLevel > 0.9F;
   }

   public void setRainLevel(float rainLevel) {
      this.rainLevel = rainLevel;
   }

   public void setThunderLevel(float thunderLevel) {
      this.thunderLevel = thunderLevel;
   }

   /**
    * The heightmap type is ignored here, unlike Minecraft, where MOTION_BLOCKING and WORLD_SURFACE
    * can differ, for example above flowers.
    */
   public int getHeight(Heightmap.Types type, int x, int z) {
      return surface.getOrDefault(column(x, z), DEFAULT_SURFACE);
   }

   // Stand-in only: sets the column's top block, e.g. a roof over a spot.
   public void setHeight(int x, int z, int height) {
      surface.put(column(x, z), height);
   }

   public boolean canSeeSkyFromBelowWater(BlockPos pos) {
      return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
   }

   public boolean addFreshEntity(Entity entity) {
      return entities.add(entity);
   }

   public List<Entity> getEntities() {
      return entities;
   }

   public void tick() {
      for (Entity entity : List.copyOf(entities)) {
         if (!entity.isRemoved()) {
            entity.tick();
         }
      }
      entities.removeIf(Entity::isRemoved);
   }

   public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
   }

   private static long column(int x, int z) {
      return (long) x << 32 | (z & 0xFFFFFFFFL);
   }

   public enum ExplosionInteraction {
      NONE,
      TNT
   }
}

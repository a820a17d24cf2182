// Stand-in for Minecraft 26.1's Minecraft: the client, with an integrated server whose first player it
// is, its level, local player, sound manager, item atlas and item model resolver.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
   private static Minecraft instance;

   public final ClientLevel level;
   public final LocalPlayer player;
   private final MinecraftServer singleplayerServer = new MinecraftServer();
   private final SoundManager soundManager = new SoundManager();
   private final AtlasManager atlasManager = new AtlasManager();
   private final ItemModelResolver itemModelResolver = new ItemModelResolver(atlasManager);

   private Minecraft() {
      level = new ClientLevel(Level.OVERWORLD, singleplayerServer.registryAccess());
      player = new LocalPlayer(level);
      level.addFreshEntity(player);
      ServerPlayer serverPlayer = new ServerPlayer(singleplayerServer, singleplayerServer.overworld());
      serverPlayer.connection.client = new ClientPacketListener(level);
      singleplayerServer.getPlayerList().placeNewPlayer(serverPlayer);
   }

   /**
    * Starts a new game (the game and its mods are set up once per process) and makes it the current one.
    */
   public static Minecraft start() {
      instance = new Minecraft();
      return instance;
   }

   public static Minecraft getInstance() {
      return instance;
   }

   public MinecraftServer getSingleplayerServer() {
      return singleplayerServer;
   }

   public SoundManager getSoundManager() {
      return soundManager;
   }

   public AtlasManager getAtlasManager() {
      return atlasManager;
   }

   public ItemModelResolver getItemModelResolver() {
      return itemModelResolver;
   }

   /**
    * One game tick: the integrated server, then the client level and its sounds.
    */
   public void tick() {
      singleplayerServer.tickServer();
      level.tick();
      soundManager.tick();
   }
}

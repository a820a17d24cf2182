// Stand-in for Minecraft 26.1's ServerPlayer: its connection, advancements and stats.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
   public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
   private final PlayerAdvancements advancements = new PlayerAdvancements();
   private final Map<Stat<?>, Integer> stats = new HashMap<>();

   /**
    * The server argument is ignored; the player reaches its server only through its level.
    */
   public ServerPlayer(MinecraftServer server, ServerLevel level) {
      super(level);
   }

   @Override
   public ServerLevel level() {
      return (ServerLevel) super.level();
   }

   public PlayerAdvancements getAdvancements() {
      return advancements;
   }

   @Override
   public void awardStat(Stat<?> stat) {
      stats.merge(stat, 1, Integer::sum);
   }

   public int getStat(Stat<?> stat) {
      return stats.getOrDefault(stat, 0);
   }
}

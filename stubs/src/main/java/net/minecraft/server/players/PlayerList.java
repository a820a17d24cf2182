// Stand-in for Minecraft 26.1's PlayerList: the server's players and packet broadcasts to them.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PlayerList {
   private final List<ServerPlayer> players = new ArrayList<>();

   public void placeNewPlayer(ServerPlayer player) {
      players.add(player);
      player.level().addFreshEntity(player);
   }

   public void broadcastAll(Packet<?> packet) {
      players.forEach(player -> player.connection.send(packet));
   }

   public void broadcastAll(Packet<?> packet, ResourceKey<Level> dimension) {
      players.stream().filter(player -> player.level().dimension() == dimension).forEach(player -> player.connection.send(packet));
   }
}

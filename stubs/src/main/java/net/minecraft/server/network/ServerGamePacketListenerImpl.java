// Stand-in for Minecraft 26.1's ServerGamePacketListenerImpl: keeps what was sent to the player and hands
// it to the player's client, when one is connected in this process.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ServerGamePacketListenerImpl {
   public final List<Packet<?>> sent = new ArrayList<>();
   public ClientGamePacketListener client;

   @SuppressWarnings("unchecked")
   public void send(Packet<?> packet) {
      sent.add(packet);
      if (client != null) {
         ((Packet<ClientGamePacketListener>) packet).handle(client);
      }
   }
}

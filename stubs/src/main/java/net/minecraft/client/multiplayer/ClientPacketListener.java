// Stand-in for Minecraft 26.1's ClientPacketListener: weather events set the client level's rain and thunder.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;

public class ClientPacketListener implements ClientGamePacketListener {
   private final ClientLevel level;

   public ClientPacketListener(ClientLevel level) {
      this.level = level;
   }

   @Override
   public void handleGameEvent(ClientboundGameEventPacket packet) {
      // Every other event, including stopping rain, is ignored here, while Minecraft handles each
      // of them.
      ClientboundGameEventPacket.Type event = packet.getEvent();
      if (event == ClientboundGameEventPacket.START_RAINING) {
         level.setRainLevel(0.0F);
      } else if (event == ClientboundGameEventPacket.RAIN_LEVEL_CHANGE) {
         level.setRainLevel(packet.getParam());
      } else if (event == ClientboundGameEventPacket.THUNDER_LEVEL_CHANGE) {
         level.setThunderLevel(packet.getParam());
      }
   }
}

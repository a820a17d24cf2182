// Stand-in for Minecraft 26.1's ClientboundGameEventPacket: a game event with one float parameter.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(Type getEvent, float getParam) implements Packet<ClientGamePacketListener> {
   public static final Type START_RAINING = new Type(1);
   public static final Type RAIN_LEVEL_CHANGE = new Type(7);
   public static final Type THUNDER_LEVEL_CHANGE = new Type(8);

   @Override
   public void handle(ClientGamePacketListener listener) {
      listener.handleGameEvent(this);
   }

   public record Type(int id) {
   }
}

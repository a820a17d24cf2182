// Stand-in for Minecraft 26.1's ClientGamePacketListener.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
   void handleGameEvent(ClientboundGameEventPacket packet);
}

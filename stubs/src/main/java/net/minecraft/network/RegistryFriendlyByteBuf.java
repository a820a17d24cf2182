// Stand-in for Minecraft 26.1's RegistryFriendlyByteBuf; the stand-in game sends no bytes, so it is empty.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}

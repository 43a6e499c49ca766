// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: the buffer a channel message is encoded to and decoded from; the mod's messages carry no payload.
package net.minecraft.network;

public class FriendlyByteBuf {
}

// Stand-in for Minecraft 1.20.1's ClientboundSetSubtitleTextPacket: sets the subtitle shown on screen.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetSubtitleTextPacket(Component text) implements Packet {}

// Stand-in for Minecraft 1.20.1's ClientboundPlayerPositionPacket: puts the client's player at a position and rotation.
package net.minecraft.network.protocol.game;

import java.util.Set;

import net.minecraft.network.protocol.Packet;

public record ClientboundPlayerPositionPacket(double x, double y, double z, float yRot, float xRot, Set<?> relativeArguments, int id)
        implements Packet {}

// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: a player's connection; records each packet and system message sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;
    public final List<Packet> packets = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();

    public ServerGamePacketListenerImpl(Connection connection) { f_9742_ = connection; }

    /**
     * Recorded only; Minecraft sends it onward.
     */
    public void m_9829_(Packet packet) { packets.add(packet); }
}

// Stand-in for Minecraft 1.20.1's ServerPlayer: a player whose connection records what is sent to it; changeDimension as Forge does it.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(new Connection());

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Kept as a message; Minecraft sends it as a packet.
     */
    public void m_213846_(Component message) { f_8906_.messages.add(message); }

    /** Leaves this level for the destination and lets the teleporter place the player there. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel from = (ServerLevel) m_9236_();
        from.removePlayer(this);
        setLevel(destination);
        Entity placed = teleporter.placeEntity(this, from, destination, getYRot(), reposition -> this);
        destination.addPlayer(this);
        return placed;
    }
}

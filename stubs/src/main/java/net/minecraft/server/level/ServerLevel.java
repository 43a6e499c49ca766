// Stand-in for Minecraft 1.20.1's ServerLevel: players, loaded chunks (a player entering loads the 3x3 around it), particles sent, and the level's tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<ChunkPos> chunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int groundHeight) {
        super(dimension, groundHeight);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> m_6907_() { return players; }

    @Override
    public boolean m_7232_(int chunkX, int chunkZ) { return chunks.contains(new ChunkPos(chunkX, chunkZ)); }

    /**
     * Spread and speed are ignored and the requested count is returned, unlike Minecraft, which
     * returns how many players the particles were sent to.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        return count;
    }

    /** A player enters this level: it joins the players and loads the 3x3 chunks around it. */
    public void addPlayer(ServerPlayer player) {
        players.add(player);
        m_7967_(player);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) loadChunk((player.m_20183_().x() >> 4) + dx, (player.m_20183_().z() >> 4) + dz);
        }
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        entities.remove(player);
    }

    /** Loads a chunk; the first time, ChunkEvent.Load is posted as a new chunk. */
    public void loadChunk(int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        if (chunks.add(pos)) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new LevelChunk(this, pos), true));
    }

    /** Day time +1, then each entity ticks; removed entities, and dead ones other than players, are dropped. */
    public void tick() {
        setDayTime(m_46468_() + 1);
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
            if (!entity.m_6084_() && !(entity instanceof Player) && !entity.m_213877_()) entity.m_142687_(Entity.RemovalReason.KILLED);
        }
        entities.removeIf(Entity::m_213877_);
    }

    public record SentParticles(SimpleParticleType type, double x, double y, double z, int count) {}
}

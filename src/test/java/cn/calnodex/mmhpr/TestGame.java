package cn.calnodex.mmhpr;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The game's part in the tests: the mod loaded as a client (once a JVM), a started server, and
 * the local player in the overworld at (0.3, 64, 0.3), off the block centres where the mod puts
 * its own spawns.
 */
final class TestGame {
    static {
        ModLoader.load(Dist.CLIENT);
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel overworld = server.m_129783_();
    final Minecraft client = Minecraft.m_91087_();
    final ServerPlayer player = server.addPlayer(0.3, 64, 0.3);

    TestGame(long dayTime) {
        // The day time is set before any server tick, so the first tick already sees it.
        overworld.setDayTime(dayTime);
        // Client and server share one process here, so the client's local player is the server's
        // player.
        client.player = player;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(overworld);
        // y 64 is the overworld's ground height in MinecraftServer.
        entity.m_6027_(x, 64, z);
        overworld.m_7967_(entity);
        return entity;
    }

    static <T> List<T> all(Level level, Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    static <T> List<T> sent(ServerPlayer player, Class<T> type) {
        return player.f_8906_.f_9742_.sent.stream().filter(type::isInstance).map(type::cast).toList();
    }
}

// Stand-in for Minecraft 1.20.1's Level: blocks kept in a map over flat ground, day time, a rain flag the host sets, entities, and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** Blocks set in this level; elsewhere the ground block lies below groundHeight and air above. */
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final int groundHeight;
    private long dayTime;
    private boolean raining;

    protected Level(ResourceKey<Level> dimension, int groundHeight) {
        this.dimension = dimension;
        this.groundHeight = groundHeight;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public boolean m_46471_() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }

    /**
     * Judged from the day time alone, ignoring rain; Minecraft's level judges by sky darkness,
     * which rain also raises.
     */
    public boolean m_46461_() {
        long time = dayTime % 24000;
        return time < 13000 || time >= 23000;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.y() < groundHeight ? Blocks.STONE : Blocks.AIR).m_49966_();
    }

    /**
     * Flags are ignored and it always answers true; Minecraft's answers false when nothing
     * changes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * The drop flag is ignored and nothing drops, unlike Minecraft, which drops the block's items
     * when it is true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return !m_46859_(pos) && m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** The first y above the column's top block that is not air. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = groundHeight - 1;
        while (m_46859_(new BlockPos(x, top, z))) top--;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.x() == x && pos.z() == z && !entry.getValue().m_60795_()) top = Math.max(top, pos.y());
        }
        return top + 1;
    }

    public abstract List<? extends Player> m_6907_();

    public abstract boolean m_7232_(int chunkX, int chunkZ);

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_()) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    /** The nearest living player within maxDistance (any distance when it is negative). */
    public Player m_45930_(Entity from, double maxDistance) {
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance;
        for (Player player : m_6907_()) {
            double distance = player.m_20182_().m_82546_(from.m_20182_()).m_82553_();
            if (player.m_6084_() && distance <= best) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Only records the sound and ignores the except player; Minecraft sends it to nearby players
     * other than that one.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}
}

/*
 * Places a small fixed cross of one block type into newly generated chunks of the overworld and
 * the glitch bed dimension. Chunk loads queue new chunks, and each end-of-tick takes at most five
 * of them. Each chunk gets a 10% chance of one cross at a random column, placed only if the
 * surface height lies in that world's band and the cell there passes m_46859_. The queue is
 * separate from GlitchBedWorldEvents' queue, so a new glitch bed chunk can get both beds and a
 * cross.
 */
package cn.calnodex.mmhpr.world;

import cn.calnodex.mmhpr.YouCantSleep;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ycsleep")
public class StructureGenerator {

    private static final Random RANDOM = new Random();
    // 延迟到服务器 tick 中处理的区块队列
    private static final Queue<LevelChunk> pendingChunks = new ConcurrentLinkedQueue<>();

    /**
     * Indexed [y][x][z]: four layers from the bottom up, each a single x row of three z cells.
     * Layers 0, 1 and 3 fill the middle cell and layer 2 fills all three, making a cross four high
     * and three wide along z.
     */
    private static final int[][][] CROSS = {
            {{0, 1, 0}},
            {{0, 1, 0}},
            {{1, 1, 1}},
            {{0, 1, 0}}
    };

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // 每tick只处理少量区块，防止卡顿
        int processed = 0;
        // A chunk leaves the queue even when its roll fails, so each queued chunk gets exactly one
        // 10% chance.
        while (!pendingChunks.isEmpty() && processed < 5) {
            LevelChunk chunk = pendingChunks.poll();
            if (chunk != null && !chunk.m_62953_().m_5776_()) {
                // 10% 概率尝试生成
                if (RANDOM.nextInt(100) < 10) {
                    generateStructure((ServerLevel) chunk.m_62953_(), chunk);
                }
            }
            processed++;
        }
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // 只在主世界和故障床世界生成
        if (!level.m_46472_().equals(Level.f_46428_) &&
                !level.m_46472_().equals(GlitchBedWorldEvents.GLITCH_BED_WORLD)) return;

        // 只在区块是第一次创建时生成结构
        if (!event.isNewChunk()) {
            return;
        }

        if (event.getChunk() instanceof LevelChunk levelChunk) {
            pendingChunks.offer(levelChunk);
        }
    }

    private static void generateStructure(ServerLevel level, LevelChunk chunk) {
        // 随机选择区块内的一点 (12x12 范围)
        int x = chunk.m_7697_().m_45604_() + 2 + RANDOM.nextInt(12);
        int z = chunk.m_7697_().m_45605_() + 2 + RANDOM.nextInt(12);
        
        // 检查世界类型并设置对应的Y范围
        boolean isGlitchBedWorld = level.m_46472_().equals(GlitchBedWorldEvents.GLITCH_BED_WORLD);
        // Bounds are inclusive: 2 to 10 in the glitch bed dimension, 60 to 200 elsewhere. For
        // example a surface at y = 64 passes in the overworld but is rejected in the glitch bed
        // dimension.
        int minY = isGlitchBedWorld ? 2 : 60;
        int maxY = isGlitchBedWorld ? 10 : 200;

        // 获取地面高度
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        
        // 检查高度是否在指定范围
        if (y < minY || y > maxY) return;
        
        BlockPos checkPos = new BlockPos(x, y, z);
        // Only the base cell is tested; the other cells of the cross are overwritten whatever they
        // hold.
        if (!level.m_46859_(checkPos)) return; // 检查位置是否为空

        // 放置结构
        placeStructure(level, x, y, z, CROSS);
    }

    /**
     * Each cell set to 1 becomes the block and zeros are left as they are; startY is the bottom
     * layer.
     */
    private static void placeStructure(ServerLevel level, int startX, int startY, int startZ, int[][][] structure) {
        BlockState blockState = YouCantSleep.EXAMPLE_BLOCK.get().m_49966_();
        
        for (int y = 0; y < structure.length; y++) {
            for (int x = 0; x < structure[y].length; x++) {
                for (int z = 0; z < structure[y][x].length; z++) {
                    if (structure[y][x][z] == 1) {
                        // 居中结构：以 x、z 两个方向的中点为中心
                        BlockPos pos = new BlockPos(startX + x - structure[y].length / 2, startY + y, startZ + z - structure[y][x].length / 2);
                        // Flag 3 updates neighbouring blocks and sends the change to clients.
                        level.m_7731_(pos, blockState, 3);
                    }
                }
            }
        }
    }
}

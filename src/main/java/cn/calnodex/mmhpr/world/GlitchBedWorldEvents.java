/*
 * Handles two delayed jobs for the glitch bed dimension on each end-of-tick: teleporting players
 * whose countdown has run out, and scattering beds into newly generated chunks of that dimension.
 * Entries in the public pendingTeleports map, keyed by player UUID with remaining ticks, are
 * counted down once per tick, and the player is moved when the count reaches zero. Chunk loads
 * only enqueue chunks. The tick drains at most ten of them, so blocks are written during the
 * server tick and not inside the chunk event.
 */
package cn.calnodex.mmhpr.world;

import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ycsleep")
public class GlitchBedWorldEvents {

    private static final Random RANDOM = new Random();
    /**
     * Key of the custom dimension; this class and StructureGenerator compare level keys against it
     * to decide where to act.
     */
    public static final ResourceKey<Level> GLITCH_BED_WORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("ycsleep", "glitch_bed_world"));

    // 存储待传送的玩家 UUID 和剩余等待时间 (ticks)
    public static final Map<UUID, Integer> pendingTeleports = new ConcurrentHashMap<>();

    // 延迟到服务器 tick 中处理床的放置的队列
    private static final Queue<LevelChunk> pendingBedChunks = new ConcurrentLinkedQueue<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is used, so each countdown drops by exactly one per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        // 1. 处理传送
        Iterator<Map.Entry<UUID, Integer>> iterator = pendingTeleports.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            UUID uuid = entry.getKey();
            int ticks = entry.getValue();

            // A value of n takes n+1 ticks: 3 becomes 2, 1 and then 0 on three ticks, and the
            // teleport happens on the fourth.
            if (ticks <= 0) {
                // 传送玩家 - 遍历所有世界查找玩家
                ServerPlayer player = null;
                // The player may be in any dimension, so each level is asked for a player with
                // this UUID, and the first ServerPlayer found is used.
                for (ServerLevel level : event.getServer().m_129785_()) {
                    Player found = level.m_46003_(uuid);
                    if (found instanceof ServerPlayer sp) {
                        player = sp;
                        break;
                    }
                }
                // If no player is found or this check fails, the entry is still removed below, so
                // a missed teleport is never retried.
                if (player != null && player.m_6084_()) {
                    ServerLevel targetLevel = event.getServer().m_129880_(GLITCH_BED_WORLD);
                    // A null level means the dimension could not be found; the entry is then
                    // dropped without a teleport.
                    if (targetLevel != null) {
                        player.changeDimension(targetLevel, new GlitchBedTeleporter(targetLevel));
                    }
                }
                // Removal goes through the iterator; ConcurrentHashMap iterators tolerate entries
                // being added while the loop runs.
                iterator.remove();
            } else {
                // setValue on a ConcurrentHashMap entry writes through to the map, so the
                // decrement is kept.
                entry.setValue(ticks - 1);
            }
        }

        // 2. 处理床的放置
        int processed = 0;
        LevelChunk chunk;
        // At most ten chunks are taken per tick and the rest wait for later ticks; processed
        // counts every chunk taken, whether it got beds or not.
        while (processed < 10 && (chunk = pendingBedChunks.poll()) != null) {
            // The level is re-checked with the chunk's coordinates; a chunk failing this test is
            // discarded, not put back in the queue.
            if (chunk.m_62953_().m_7232_(chunk.m_7697_().f_45578_, chunk.m_7697_().f_45579_)) {
                placeBedsInChunk(chunk);
            }
            processed++;
        }
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Only new server-side chunks of the glitch bed dimension are queued.
        if (!level.m_46472_().equals(GLITCH_BED_WORLD)) return;

        // 只在区块是第一次创建时生成结构
        if (!event.isNewChunk()) {
            return;
        }

        // The chunk is queued and not edited here, so the bed placement runs later in
        // onServerTick.
        if (event.getChunk() instanceof LevelChunk levelChunk) {
            pendingBedChunks.offer(levelChunk);
        }
    }

    /**
     * Tries 2 to 6 beds per chunk; any bed whose foot or head cell fails the m_46859_ check is
     * skipped, so a chunk can end up with fewer, and a later bed cannot overlap an earlier one.
     */
    private static void placeBedsInChunk(LevelChunk levelChunk) {
        ServerLevel level = (ServerLevel) levelChunk.m_62953_();

        // 每个区块 2-6 张床
        int count = 2 + RANDOM.nextInt(5); // 2, 3, 4, 5, 6

        for (int i = 0; i < count; i++) {
            int x = levelChunk.m_7697_().m_45604_() + RANDOM.nextInt(16);
            int z = levelChunk.m_7697_().m_45605_() + RANDOM.nextInt(16);
            // Every bed uses the fixed height 2, whatever the terrain.
            int y = 2;

            // 获取随机床的状态
            BlockState bedState = getRandomBedState();
            if (bedState == null) continue;

            Direction facing = Direction.m_122407_(RANDOM.nextInt(4));
            BlockPos footPos = new BlockPos(x, y, z);
            // The head is the neighbour of the foot toward facing, so for a foot on the chunk's
            // edge the head can fall in the next chunk.
            BlockPos headPos = footPos.m_121945_(facing);

            // 检查位置是否可用
            if (level.m_46859_(footPos) && level.m_46859_(headPos)) {
                // Both halves share the same facing and differ only in the bed part property.
                BlockState footState = bedState.m_61124_(BedBlock.f_49440_, BedPart.FOOT)
                        .m_61124_(BlockStateProperties.f_61374_, facing);
                BlockState headState = bedState.m_61124_(BedBlock.f_49440_, BedPart.HEAD)
                        .m_61124_(BlockStateProperties.f_61374_, facing);

                // Flag 2 sends the change to clients without updating neighbouring blocks.
                level.m_7731_(footPos, footState, 2);
                level.m_7731_(headPos, headState, 2);
            }
        }
    }

    /**
     * Picks one of sixteen bed blocks with equal chance, 1/16 each, and returns its default state
     * for the caller to set part and facing.
     */
    private static BlockState getRandomBedState() {
        // 从 16 种颜色的床中随机选择
        int choice = RANDOM.nextInt(16);
        return switch (choice) {
            case 0 -> Blocks.f_50066_.m_49966_();
            case 1 -> Blocks.f_50067_.m_49966_();
            case 2 -> Blocks.f_50068_.m_49966_();
            case 3 -> Blocks.f_50017_.m_49966_();
            case 4 -> Blocks.f_50018_.m_49966_();
            case 5 -> Blocks.f_50019_.m_49966_();
            case 6 -> Blocks.f_50020_.m_49966_();
            case 7 -> Blocks.f_50021_.m_49966_();
            case 8 -> Blocks.f_50022_.m_49966_();
            case 9 -> Blocks.f_50023_.m_49966_();
            case 10 -> Blocks.f_50024_.m_49966_();
            case 11 -> Blocks.f_50025_.m_49966_();
            case 12 -> Blocks.f_50026_.m_49966_();
            case 13 -> Blocks.f_50027_.m_49966_();
            case 14 -> Blocks.f_50028_.m_49966_();
            case 15 -> Blocks.f_50029_.m_49966_();
            default -> null;
        };
    }
}

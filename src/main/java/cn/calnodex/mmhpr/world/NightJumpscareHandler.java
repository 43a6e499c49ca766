/*
 * Triggers random night-time jumpscares in the overworld from the server tick. On each end-of-tick
 * it reads the overworld time and clears the per-player counters on the first night tick. During
 * the night, a 1-in-2400 roll picks a player of that level, spawns a GlitchPlayerEntity and a
 * lightning bolt near them, and sends them a JumpscarePacket. Each player is hit at most three
 * times per night. The counters and wasNight are static state kept in memory across ticks.
 */
package cn.calnodex.mmhpr.world;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;
import cn.calnodex.mmhpr.entity.ModEntities;
import cn.calnodex.mmhpr.network.ModNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

@Mod.EventBusSubscriber(modid = "ycsleep")
public class NightJumpscareHandler {

    private static final Random RANDOM = new Random();
    // 存储每个玩家今晚的闪现次数
    private static final Map<UUID, Integer> nightlyJumpscareCount = new HashMap<>();
    // 记录上一次检测到的夜晚状态，用于检测夜晚开始（日落）
    private static boolean wasNight = false;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        ServerLevel level = event.getServer().m_129783_(); // 获取主世界
        if (level == null) return;

        // 检查是否为夜晚 (13000 - 23000)
        long timeOfDay = level.m_46468_() % 24000L;
        // For example a day time of 37000 gives 13000 and counts as night, while 23000 already
        // counts as day.
        boolean isNight = timeOfDay >= 13000L && timeOfDay < 23000L;

        // 检测夜晚开始（日落），重置闪现计数
        if (isNight && !wasNight) {
            nightlyJumpscareCount.clear();
        }
        // wasNight is updated on every tick, day ones included, so each sunset shows up as a new
        // false-to-true change.
        wasNight = isNight;

        if (!isNight) return;

        // 概率 1/2400 每个 tick
        if (RANDOM.nextInt(2400) != 0) return;

        // 随机选择一个在线玩家
        if (level.m_6907_().isEmpty()) return;
        // Only players in the overworld are candidates, each with equal chance; if the chosen one
        // already has three, no one else is tried and the roll is spent.
        ServerPlayer targetPlayer = level.m_6907_().get(RANDOM.nextInt(level.m_6907_().size()));

        UUID playerId = targetPlayer.m_20148_();
        int count = nightlyJumpscareCount.getOrDefault(playerId, 0);

        if (count >= 3) return; // 每晚最多3次

        triggerNightJumpscare(level, targetPlayer);
        // The count rises after every trigger, whether or not the entity or the bolt was created.
        nightlyJumpscareCount.put(playerId, count + 1);
    }

    private static void triggerNightJumpscare(ServerLevel level, ServerPlayer player) {
        // 在玩家周围随机位置生成
        double offsetX = (RANDOM.nextDouble() - 0.5) * 10.0;
        double offsetZ = (RANDOM.nextDouble() - 0.5) * 10.0;
        // Offsets lie in [-5, 5), and the int cast truncates toward zero, so the spawn column is
        // at most 4 blocks from the player on each axis; for example -4.7 becomes -4.
        BlockPos spawnPos = player.m_20183_().m_7918_((int) offsetX, 0, (int) offsetZ);
        
        // 使用 Heightmap 获取地面高度
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos.m_123341_(), spawnPos.m_123343_());
        // The heightmap y replaces the player's height, putting the spawn on the surface of that
        // column with leaves ignored.
        spawnPos = new BlockPos(spawnPos.m_123341_(), y, spawnPos.m_123343_());

        // 生成 GlitchPlayerEntity
        GlitchPlayerEntity glitchPlayer = ModEntities.GLITCH_PLAYER.get().m_20615_(level);
        if (glitchPlayer != null) {
            // Adding 0.5 centres the entity on the block; its yaw is random in [0, 360).
            glitchPlayer.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, RANDOM.nextFloat() * 360, 0);
            level.m_7967_(glitchPlayer);
            glitchPlayer.m_6710_(player); // 设置目标
        }

        // 在同一位置生成一道闪电
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        if (lightning != null) {
            // The bolt uses the same centred position as the glitch entity, so both appear
            // together.
            lightning.m_6027_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            lightning.m_20874_(false); // 不是纯视觉效果
            level.m_7967_(lightning);
        }

        // 向客户端发送 Jumpscare 包
        ModNetwork.CHANNEL.sendTo(new ModNetwork.JumpscarePacket(),
                player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}

/*
 * Takes over right-clicks on beds during night or rain on the server and replaces sleep with
 * scripted scare events, escalating on a per-player integer kept in the player's persistent data
 * under STATUS_KEY. Status 0 or 1 queues a SleepTask, which onServerTick counts down before
 * executeSleepEvent breaks the bed and shows the titles. Status 2 to 4 runs
 * executeAdvancedSleepEvent in the same call, which adds lightning, sounds, particles, a glitch
 * entity and a client jumpscare packet. From status 5 the click may also spawn an extra glitch
 * entity. pendingTasks is static state shared by the click handler and the tick handler.
 */
package cn.calnodex.mmhpr;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;
import cn.calnodex.mmhpr.entity.ModEntities;
import cn.calnodex.mmhpr.network.ModNetwork;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

/**
 * Server-side bed handling. When isNightOrRaining passes, a bed click never reaches vanilla sleep.
 * Each completed event raises a per-player status by one, and nothing in this class lowers it.
 */
@Mod.EventBusSubscriber(modid = "ycsleep")
public class SleepEventHandler {

    // NBT Key
    private static final String STATUS_KEY = "ycsleep:status";

    // 存储待执行的任务
    private static final List<SleepTask> pendingTasks = new ArrayList<>();


    // 辅助方法：获取玩家状态
    private static int getPlayerStatus(ServerPlayer player) {
        // The status lives on the player's persistent data rather than in this class, so the
        // static task list is the only state the class itself holds.
        CompoundTag data = player.getPersistentData();
        return data.m_128451_(STATUS_KEY);
    }

    // 辅助方法：设置玩家状态
    private static void setPlayerStatus(ServerPlayer player, int status) {
        CompoundTag data = player.getPersistentData();
        data.m_128405_(STATUS_KEY, status);
    }

    /**
     * Every return before the cancel leaves the click to vanilla. Once the bed and time checks
     * pass, the event is cancelled before the server-side branch runs.
     */
    @SubscribeEvent
    public static void onBedClick(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;

        Player player = event.getEntity();
        BlockPos pos = event.getPos();
        Level level = event.getLevel();
        BlockState state = level.m_8055_(pos);

        // 检查是否点击了床
        if (!(state.m_60734_() instanceof BedBlock)) return;

        // 检查是否是夜晚或雨天
        if (!isNightOrRaining(level)) return;

        // 阻止原版睡眠行为
        event.setCanceled(true);

        // 仅限服务端执行
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            // Escalation example: a player at 1 queues a delayed event that leaves them at 2.
            // Their next click runs the advanced event at once and raises them to 3. At 5 and
            // above every click also makes the one-in-four extra roll.
            int status = getPlayerStatus(serverPlayer);

            // 状态 2、3、4：直接执行高级事件
            if (status == 2 || status == 3 || status == 4) {
                executeAdvancedSleepEvent(serverLevel, serverPlayer, pos);
            } else if (status >= 5) {
                // 5+ 状态：概率刷怪 (1/4)
                if (serverLevel.f_46441_.m_188503_(4) == 0) {
                    // On a hit the player gets two glitch entities and two jumpscare packets,
                    // since executeAdvancedSleepEvent spawns its own as well.
                    spawnGlitchPlayer(serverLevel, serverPlayer, pos);
                }
                executeAdvancedSleepEvent(serverLevel, serverPlayer, pos);
            } else if (pendingTasks.stream().noneMatch(task -> task.player == serverPlayer && task.pos.equals(pos))) {
                // 默认状态 0, 1：延迟 20 tick 后执行普通事件；同一张床已在等待时不再排队
                pendingTasks.add(new SleepTask(serverLevel, serverPlayer, pos, 20));
            }
        }
    }

    /**
     * Counting only the END phase decrements each task once per server tick, so a task queued with
     * 20 fires on the twentieth tick after the click. Removal goes through the iterator because
     * removing from the list inside this loop would throw ConcurrentModificationException.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<SleepTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            SleepTask task = iterator.next();
            task.ticksRemaining--;

            if (task.ticksRemaining <= 0) {
                executeSleepEvent(task);
                iterator.remove();
            }
        }
    }

    /**
     * Up to 20 ticks have passed since the click, so both checks are repeated. If the player check
     * fails, the task is dropped with no title and no status change. A missing bed only skips the
     * break; the title and the status raise still happen.
     */
    private static void executeSleepEvent(SleepTask task) {
        ServerLevel level = task.level;
        ServerPlayer player = task.player;
        BlockPos pos = task.pos;

        // 再次检查玩家是否在线
        if (!player.m_6084_() || !level.m_6907_().contains(player)) return;

        // 再次检查床是否存在（防止被破坏）
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BedBlock) {
            // 摧毁床方块
            level.m_46961_(pos, false);
        }

        // 发送Title提示
        sendTitle(player);

        // 获取当前状态并升级
        int currentStatus = getPlayerStatus(player);
        setPlayerStatus(player, currentStatus + 1);
    }

    private static void spawnGlitchPlayer(ServerLevel level, ServerPlayer player, BlockPos pos) {
        GlitchPlayerEntity glitchPlayer = ModEntities.GLITCH_PLAYER.get().m_20615_(level);
        // When the entity type gives back null, nothing is spawned and no jumpscare is sent.
        // Otherwise the entity stands at the bed's Y with a random yaw, and the clicking player is
        // set as its target.
        if (glitchPlayer != null) {
            // 在床周围 3 格范围内随机生成
            double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 6.0;
            double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 6.0;
            
            glitchPlayer.m_7678_(x, pos.m_123342_(), z, level.f_46441_.m_188501_() * 360F, 0F);
            level.m_7967_(glitchPlayer);

            // 设置攻击目标为当前玩家
            glitchPlayer.m_6710_(player);
            
            // 触发屏幕惊吓
            triggerJumpscare(player);
        }
    }

    /**
     * Runs in the same tick as the click, with no queue and no delay. If the guard returns early,
     * no effect plays and the status stays where it was.
     */
    private static void executeAdvancedSleepEvent(ServerLevel level, ServerPlayer player, BlockPos pos) {
        // 检查玩家是否在线
        if (!player.m_6084_() || !level.m_6907_().contains(player)) return;

        // 摧毁床方块
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BedBlock) {
            level.m_46961_(pos, false);
        }

        // 发送红色提示
        sendTitle(player);

        // 添加高级事件：随机闪电
        for (int i = 0; i < 3; i++) {
            LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
            if (lightning != null) {
                // The first bolt of the three lands exactly on the bed centre, and the other two
                // are scattered around it by random offsets.
                double offsetX = (i == 0) ? 0.0 : (level.f_46441_.m_188500_() - 0.5) * 3.0;
                double offsetZ = (i == 0) ? 0.0 : (level.f_46441_.m_188500_() - 0.5) * 3.0;
                lightning.m_6027_(pos.m_123341_() + 0.5 + offsetX, pos.m_123342_(), pos.m_123343_() + 0.5 + offsetZ);
                lightning.m_20874_(false); 
                level.m_7967_(lightning);
            }
        }

        // 添加高级事件：播放音效和生成粒子
        level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 
                SoundEvents.f_11851_, SoundSource.HOSTILE, 1.0F, 1.0F);
        // Both sounds are played at the bed centre, and the second is louder and pitched lower
        // than the first.
        level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 
                SoundEvents.f_11894_, SoundSource.HOSTILE, 1.5F, 0.8F);

        // 生成大量粒子效果
        for (int i = 0; i < 20; i++) {
            double px = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            // Unlike px and pz, py has no -0.5 centring, so the vertical offset is not spread
            // symmetrically the way x and z are.
            double py = level.f_46441_.m_188500_() * 2.0;
            double pz = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            level.m_8767_(ParticleTypes.f_123792_, 
                    pos.m_123341_() + 0.5 + px, pos.m_123342_() + 0.5 + py, pos.m_123343_() + 0.5 + pz, 
                    1, 0, 0, 0, 0);
        }

        // 在随机位置生成一个故障玩家
        GlitchPlayerEntity glitchPlayer = ModEntities.GLITCH_PLAYER.get().m_20615_(level);
        if (glitchPlayer != null) {
            // 在床周围 2 格范围内随机生成
            double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 4.0;
            double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 4.0;
            
            glitchPlayer.m_7678_(x, pos.m_123342_(), z, level.f_46441_.m_188501_() * 360F, 0F);
            level.m_7967_(glitchPlayer);

            // 设置攻击目标为当前玩家
            glitchPlayer.m_6710_(player);
            
            // 触发屏幕惊吓
            triggerJumpscare(player);
        }

        // 获取当前状态并升级
        int currentStatus = getPlayerStatus(player);
        // Raised last, after every effect, so a failed guard at the top never counts as an event.
        setPlayerStatus(player, currentStatus + 1);
    }

    /**
     * The modulo folds the time into one 24000-tick day. For example 37000 folds to 13000 and
     * counts as night, while 23000 folds to itself and does not. Rain alone passes at any hour.
     */
    private static boolean isNightOrRaining(Level level) {
        long timeOfDay = level.m_46468_() % 24000;
        boolean isNight = timeOfDay >= 13000 && timeOfDay < 23000;
        boolean isRaining = level.m_46471_();
        return isNight || isRaining;
    }

    /**
     * The garbled text goes to chat and the readable text becomes the screen title. The subtitle
     * packet is sent before the title packet because the client only stores a subtitle and shows
     * it once a title arrives.
     */
    private static void sendTitle(ServerPlayer player) {
        Component title = Component.m_237113_("§kYou can't sleep!")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD); // 乱码效果
        Component msg = Component.m_237113_("You can't sleep!")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
        Component subtitle = Component.m_237113_("Something is watching you...")
                .m_130940_(ChatFormatting.DARK_RED);

        // 1. 发送乱码聊天框信息
        player.m_213846_(title);

        // 2. 发送副标题
        // 这里使用 Subtitle 配合 Title 显示
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
        // 3. 发送 Title
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(msg));
        
        // 设置显示时间：淡入10, 停留70, 淡出20
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
    }

    /**
     * 获取玩家当前的睡眠事件状态
     */
    public static int getStatus(ServerPlayer player) {
        // Read-only public access; the matching setter is private, so no other class can change
        // the status through here.
        return getPlayerStatus(player);
    }

    /**
     * 触发目标玩家的屏幕惊吓
     */
    private static void triggerJumpscare(ServerPlayer player) {
        // Sent only to this player's connection, so other players near the bed see no jumpscare.
        ModNetwork.CHANNEL.sendTo(
            new ModNetwork.JumpscarePacket(),
            player.f_8906_.f_9742_,
            NetworkDirection.PLAY_TO_CLIENT
        );
    }

    /**
     * 内部类：用于存储延迟执行的任务
     */
    private static class SleepTask {
        final ServerLevel level;
        final ServerPlayer player;
        final BlockPos pos;
        /**
         * Mutable countdown, lowered only by onServerTick; the task runs and is removed once it
         * reaches 0 or below.
         */
        int ticksRemaining;

        SleepTask(ServerLevel level, ServerPlayer player, BlockPos pos, int delayTicks) {
            this.level = level;
            this.player = player;
            this.pos = pos;
            this.ticksRemaining = delayTicks;
        }
    }
}

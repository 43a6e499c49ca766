/*
 * Plays a short client-side jumpscare. triggerJumpscare sets the static timing fields, plays three
 * stock sounds and starts a looping background sound. After each overlay render,
 * onRenderGuiOverlay stretches the image over the whole screen and may play one of three mod
 * sounds. Once 150 ms of wall-clock time have passed, it clears the flag and stops the loop. The
 * end is detected only inside that render callback, so the looping sound keeps playing until an
 * overlay render runs after the deadline.
 */
package cn.calnodex.mmhpr.client;

import cn.calnodex.mmhpr.sound.ModSounds;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ycsleep", value = Dist.CLIENT)
public class JumpscareHandler {

    private static final ResourceLocation JUMPSCARE_TEXTURE = new ResourceLocation("ycsleep", "textures/gui/drg.png");
    private static boolean isJumpscareActive = false;
    private static long jumpscareStartTime = 0L;
    private static final long JUMPSCARE_DURATION = 150; // 150ms
    private static long nextRandomSoundTime = 0L;
    /**
     * Kept so the same instance can be stopped when the overlay ends; it is replaced on each
     * accepted trigger.
     */
    private static SoundInstance backgroundSound;
    private static final Random random = new Random();

    /**
     * A trigger that arrives while a jumpscare is active is ignored. Sounds do not stack, and the
     * start time is not pushed back.
     */
    public static void triggerJumpscare() {
        if (!isJumpscareActive) {
            isJumpscareActive = true;
            jumpscareStartTime = System.currentTimeMillis();
            nextRandomSoundTime = System.currentTimeMillis(); // 第一个随机音效在显示的第一帧播放

            Minecraft mc = Minecraft.m_91087_();
            SoundManager soundManager = mc.m_91106_();

            // 播放原版音效 (无衰减)
            soundManager.m_120367_(new SimpleSoundInstance(
                SoundEvents.f_11921_.m_11660_(),
                SoundSource.MASTER,
                5.0F, // 强制设为极大音量
                1.0F,
                RandomSource.m_216327_(),
                false,
                0,
                SoundInstance.Attenuation.NONE, // 禁用衰减
                0.0, 0.0, 0.0,
                true // 相对坐标
            ));

            soundManager.m_120367_(new SimpleSoundInstance(
                SoundEvents.f_11924_.m_11660_(),
                SoundSource.MASTER,
                7.0F, 
                1.0F,
                RandomSource.m_216327_(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                0.0, 0.0, 0.0,
                true
            ));

            soundManager.m_120367_(new SimpleSoundInstance(
                SoundEvents.f_11919_.m_11660_(),
                SoundSource.MASTER,
                6.0F, 
                1.0F,
                RandomSource.m_216327_(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                0.0, 0.0, 0.0,
                true
            ));

            // 播放自定义背景音乐，惊吓结束时停止
            backgroundSound = new SimpleSoundInstance(
                ModSounds.JUMPSCARE_BG.get().m_11660_(),
                SoundSource.MASTER,
                999.0F, // 极大音量
                1.0F,
                RandomSource.m_216327_(),
                true, // 循环播放
                0,
                SoundInstance.Attenuation.NONE, // 无衰减
                0, 0, 0, // 位置
                true // Relative = true (Head Locked)
            );
            // The loop flag on this instance keeps the sound playing until onRenderGuiOverlay
            // stops it.
            soundManager.m_120367_(backgroundSound);
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        if (isJumpscareActive) {
            long currentTime = System.currentTimeMillis();
            long elapsed = currentTime - jumpscareStartTime;

            // Ending is checked before drawing, so the frame that passes 150 ms draws nothing.
            if (elapsed >= JUMPSCARE_DURATION) {
                isJumpscareActive = false;
                Minecraft.m_91087_().m_91106_().m_120399_(backgroundSound);
                return;
            }

            Minecraft mc = Minecraft.m_91087_();
            GuiGraphics guiGraphics = event.getGuiGraphics();
            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();

            // 渲染大贴图
            // 使用 Blit 将贴图拉伸铺满全屏
            // 使用 RenderSystem.enableBlend() 确保透明度生效（如果有）
            RenderSystem.enableBlend();
            
            guiGraphics.m_280163_(JUMPSCARE_TEXTURE, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);
            
            RenderSystem.disableBlend();

            // 显示期间按 200~500ms 的随机间隔播放随机音效
            if (currentTime >= nextRandomSoundTime) {
                // nextRandomSoundTime starts equal to the start time, so the first drawn frame
                // plays one sound. The next time set here is at least 200 ms later, which falls
                // after the 150 ms end, so each trigger plays one random sound.
                playRandomJumpscareSound();
                // 设置下一次播放时间
                nextRandomSoundTime = currentTime + 200 + random.nextInt(300);
            }
        }
    }

    private static void playRandomJumpscareSound() {
        Minecraft mc = Minecraft.m_91087_();
        SoundManager soundManager = mc.m_91106_();
        
        // nextInt(3) yields only 0, 1 or 2, so each of the three named cases is equally likely.
        int choice = random.nextInt(3);
        SoundEvent soundToPlay;
        
        switch (choice) {
            case 0:
                soundToPlay = ModSounds.JUMPSCARE_1.get();
                break;
            case 1:
                soundToPlay = ModSounds.JUMPSCARE_2.get();
                break;
            case 2:
                soundToPlay = ModSounds.JUMPSCARE_3.get();
                break;
            // Never reached, but it lets the compiler see soundToPlay assigned on every path.
            default:
                soundToPlay = ModSounds.JUMPSCARE_1.get();
                break;
        }
        
        // 播放为相对坐标（头锁定，不衰减）
        soundManager.m_120367_(new SimpleSoundInstance(
            soundToPlay.m_11660_(),
            SoundSource.MASTER,
            1.0F, // 适当音量
            1.0F,
            RandomSource.m_216327_(),
            false,
            0,
            SoundInstance.Attenuation.NONE,
            0, 0, 0, // Position ignored
            true // Relative
        ));
    }
}

/*
 * Renames the game window, then runs a worker thread that restores a maximized window, moves it by
 * random offsets every 30 ms for three seconds, waits briefly and minimizes it. isEffectActive
 * blocks a new trigger until that thread finishes or is interrupted. The static fields are shared
 * between the caller's thread and the worker. The overlay handler is subscribed but empty, and
 * titleSet is exposed through a getter and a setter.
 */
package cn.calnodex.mmhpr.client;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only. The shake is timed on its own thread so its sleeps never stall rendering; each GLFW
 * call is handed to the game's main thread, the only one GLFW allows.
 */
@Mod.EventBusSubscriber(modid = "ycsleep", value = Dist.CLIENT)
public class WindowEffectHandler {
    private static boolean isEffectActive = false;
    private static long effectStartTime = 0L;
    private static final long SHAKE_DURATION = 3000L; // 3秒
    private static final String TARGET_TITLE = "f#te%z)gcG6-!hP";
    private static boolean titleSet = false;

    public static void triggerWindowEffect() {
        if (!isEffectActive) {
            isEffectActive = true;
            effectStartTime = System.currentTimeMillis();

            // 立即设置标题
            Minecraft mc = Minecraft.m_91087_();
            mc.m_91268_().m_85422_(TARGET_TITLE);
            titleSet = true;

            // 启动独立线程处理窗口动画，避免阻塞游戏主线程
            new Thread(() -> {
                try {
                    // 1. 尝试恢复窗口（如果已最大化）
                    if (mc.m_91268_() != null && mc.m_91268_().m_85439_() != 0) {
                        long handle = mc.m_91268_().m_85439_();
                        // 检查是否最大化 (glfwGetWindowAttrib(window, GLFW_MAXIMIZED))
                        if (CompletableFuture.supplyAsync(() -> GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_MAXIMIZED), mc).join() != 0) {
                            // The restore is posted without waiting for it, so the 100 ms sleep
                            // gives it time before shaking starts.
                            mc.execute(() -> GLFW.glfwRestoreWindow(handle));
                            Thread.sleep(100); // 等待窗口恢复
                        }
                    }

                    // 2. 抖动效果
                    long startTime = System.currentTimeMillis();
                    while (System.currentTimeMillis() - startTime < SHAKE_DURATION) {
                        // The handle is re-read on every pass, and a pass is skipped while there
                        // is no window or the handle is zero.
                        if (mc.m_91268_() != null && mc.m_91268_().m_85439_() != 0) {
                            long handle = mc.m_91268_().m_85439_();
                            
                            mc.execute(() -> {
                                // 获取当前窗口位置
                                int[] xpos = new int[1];
                                int[] ypos = new int[1];
                                // The position is read inside the posted task, so each move starts
                                // from wherever the window is at that moment.
                                GLFW.glfwGetWindowPos(handle, xpos, ypos);

                                // 在当前位置基础上随机偏移
                                int shakeX = (int) ((Math.random() - 0.5) * 40);
                                // Math.random is in [0, 1), so each offset is -20 to 19 pixels
                                // after the int cast. Offsets add to the current position and are
                                // not undone, so the window wanders rather than returning to its
                                // start.
                                int shakeY = (int) ((Math.random() - 0.5) * 40);

                                GLFW.glfwSetWindowPos(handle, xpos[0] + shakeX, ypos[0] + shakeY);
                            });
                        }
                        // About 100 moves are posted over the 3000 ms, fewer if posting or
                        // sleeping runs late.
                        Thread.sleep(30); // 抖动频率
                    }

                    // 3. 最小化窗口
                    Thread.sleep(100); // 给一点缓冲时间
                    if (mc.m_91268_() != null && mc.m_91268_().m_85439_() != 0) {
                        long handle = mc.m_91268_().m_85439_();
                        mc.execute(() -> GLFW.glfwIconifyWindow(handle));
                    }

                    // Cleared only after the minimize task has been posted, so a new trigger
                    // cannot start while the worker is still moving the window.
                    isEffectActive = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // On interruption the window is not minimized, but the flag is still cleared
                    // so a later trigger can run.
                    isEffectActive = false;
                }
            }, "WindowEffectThread").start();
        }
        // Runs after every call, including the one that has just set it to true, so isTitleSet
        // reads false once triggerWindowEffect returns.
        titleSet = false;
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
    }

    /**
     * Start time of the most recent accepted trigger, or 0 before any trigger.
     */
    public static long getEffectStartTime() {
        return effectStartTime;
    }
    
    public static boolean isTitleSet() {
        return titleSet;
    }
    public static void setTitleSet(boolean titleSet) {
        WindowEffectHandler.titleSet = titleSet;
    }
}

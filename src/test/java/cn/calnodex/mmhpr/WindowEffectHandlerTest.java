/*
 * Drives the mod's window effect from packet to screen: it sends the packet to the test client,
 * checks the title it sets, checks that a second packet leaves a hand-set title alone, and, where
 * GLFW gives a real window, checks that the window moves only while frames render.
 */
package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.network.ModNetwork;

import com.mojang.blaze3d.platform.Window;

import net.minecraftforge.network.NetworkDirection;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WindowEffectHandlerTest {
    @Test
    void windowEffectRetitlesTheWindowAndIgnoresTriggersWhileShaking() throws InterruptedException {
        TestGame game = new TestGame(1000);
        Window window = game.client.m_91268_();
        ModNetwork.CHANNEL.sendTo(new ModNetwork.WindowEffectPacket(), game.player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        assertEquals("f#te%z)gcG6-!hP", window.getTitle());

        // A hand-set title shows whether the second packet writes the title again.
        window.m_85422_("reset by the test");
        ModNetwork.CHANNEL.sendTo(new ModNetwork.WindowEffectPacket(), game.player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        assertEquals("reset by the test", window.getTitle());

        // The window's handle is 0 where GLFW cannot start, so the position checks run only with a
        // real window.
        if (window.m_85439_() != 0) {
            int[] x = new int[1];
            int[] y = new int[1];
            GLFW.glfwGetWindowPos(window.m_85439_(), x, y);
            String before = x[0] + "," + y[0];
            Thread.sleep(300);
            GLFW.glfwGetWindowPos(window.m_85439_(), x, y);
            assertEquals(before, x[0] + "," + y[0], "the window is left alone between frames");
            for (int frame = 0; frame < 10; frame++, Thread.sleep(30)) game.client.renderFrame();
            GLFW.glfwGetWindowPos(window.m_85439_(), x, y);
            assertNotEquals(before, x[0] + "," + y[0], "the window shakes on the frames");
        }
    }
}

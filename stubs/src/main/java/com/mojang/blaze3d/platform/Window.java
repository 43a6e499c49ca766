// Stand-in for Minecraft 1.20.1's Window: a real GLFW window (no client API) where GLFW can start, handle 0 otherwise; its title is kept.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    private final long handle;
    private String title = "Minecraft 1.20.1";

    public Window() {
        long window = 0;
        try {
            if (GLFW.glfwInit()) {
                GLFW.glfwDefaultWindowHints();
                GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
                window = GLFW.glfwCreateWindow(854, 480, title, 0L, 0L);
            }
        } catch (LinkageError e) {
            System.err.println("[Window] GLFW is not available here: " + e);
        }
        handle = window;
    }

    public void m_85422_(String title) {
        this.title = title;
        if (handle != 0) GLFW.glfwSetWindowTitle(handle, title);
    }

    public String getTitle() { return title; }
    public long m_85439_() { return handle; }
    /**
     * Fixed here, unlike the game, which divides the framebuffer width by the GUI scale.
     */
    public int m_85445_() { return 427; }
    public int m_85446_() { return 240; }
}

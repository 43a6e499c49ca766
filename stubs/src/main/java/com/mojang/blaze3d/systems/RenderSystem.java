// Stand-in for Minecraft 1.20.1's RenderSystem: keeps the blend flag.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static boolean blend;

    /**
     * Only a flag here; the game also switches GL blending.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static boolean isBlendEnabled() { return blend; }
}

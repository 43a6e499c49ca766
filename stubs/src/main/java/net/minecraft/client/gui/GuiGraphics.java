// Stand-in for Minecraft 1.20.1's GuiGraphics: records each blit, with the blend flag at that time.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Records instead of drawing; u, v and the texture size are dropped.
        blits.add(new Blit(texture, x, y, width, height, RenderSystem.isBlendEnabled()));
    }

    public record Blit(ResourceLocation texture, int x, int y, int width, int height, boolean blend) {}
}

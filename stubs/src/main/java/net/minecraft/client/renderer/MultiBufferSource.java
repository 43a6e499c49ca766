// Stand-in for Minecraft 1.20.1's MultiBufferSource: a plain holder; the stand-in does not render.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}

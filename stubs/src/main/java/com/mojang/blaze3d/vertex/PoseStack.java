// Stand-in for Minecraft 1.20.1's PoseStack: a plain holder; the stand-in does not render.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}

// Stand-in for Minecraft 1.20.1's ModelPart: a plain holder; the stand-in does not render.
package net.minecraft.client.model.geom;

public class ModelPart {
}

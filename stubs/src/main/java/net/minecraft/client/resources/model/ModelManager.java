// Stand-in for Minecraft 1.20.1's ModelManager: a plain holder; the stand-in does not render.
package net.minecraft.client.resources.model;

public class ModelManager {
}

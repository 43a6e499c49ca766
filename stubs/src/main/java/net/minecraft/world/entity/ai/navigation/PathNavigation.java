// Stand-in for Minecraft 1.20.1's PathNavigation: the stand-in has no paths, so there is nothing to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void m_26573_() {}
}

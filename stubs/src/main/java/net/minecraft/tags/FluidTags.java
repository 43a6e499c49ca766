// Stand-in for Minecraft 1.20.1's FluidTags: water and lava.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class FluidTags {
    public static final TagKey f_13131_ = new TagKey(new ResourceLocation("minecraft", "water"));
    public static final TagKey f_13132_ = new TagKey(new ResourceLocation("minecraft", "lava"));
}

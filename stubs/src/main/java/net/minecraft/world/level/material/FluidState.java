// Stand-in for Minecraft 1.20.1's FluidState: a fluid by its tag.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(TagKey tag) {
    public boolean m_205070_(TagKey key) { return tag.equals(key); }
}

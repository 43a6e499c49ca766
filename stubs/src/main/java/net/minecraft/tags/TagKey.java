// Stand-in for Minecraft 1.20.1's TagKey: a tag by its id.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey(ResourceLocation location) {}

// Stand-in for Minecraft 1.20.1's Property: a block state property by name.
package net.minecraft.world.level.block.state.properties;

public record Property<T extends Comparable<T>>(String name) {}

// Stand-in for Minecraft 1.20.1's SimpleParticleType: a named particle type.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {}

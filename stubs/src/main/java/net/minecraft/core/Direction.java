// Stand-in for Minecraft 1.20.1's Direction: the four horizontal directions the mod uses.
package net.minecraft.core;

public enum Direction {
    NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    public final int stepX;
    public final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public static Direction m_122407_(int value) { return BY_2D[Math.abs(value % 4)]; }
}

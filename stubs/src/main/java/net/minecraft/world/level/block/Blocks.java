// Stand-in for Minecraft 1.20.1's Blocks: air, a plain solid ground block, and the sixteen beds.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_().air());
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50066_ = new BedBlock("white");
    public static final Block f_50067_ = new BedBlock("orange");
    public static final Block f_50068_ = new BedBlock("magenta");
    public static final Block f_50017_ = new BedBlock("light_blue");
    public static final Block f_50018_ = new BedBlock("yellow");
    public static final Block f_50019_ = new BedBlock("lime");
    public static final Block f_50020_ = new BedBlock("pink");
    public static final Block f_50021_ = new BedBlock("gray");
    public static final Block f_50022_ = new BedBlock("light_gray");
    public static final Block f_50023_ = new BedBlock("cyan");
    public static final Block f_50024_ = new BedBlock("purple");
    public static final Block f_50025_ = new BedBlock("blue");
    public static final Block f_50026_ = new BedBlock("brown");
    public static final Block f_50027_ = new BedBlock("green");
    public static final Block f_50028_ = new BedBlock("red");
    public static final Block f_50029_ = new BedBlock("black");
}

// Stand-in for Minecraft 1.20.1's ChunkPos: a chunk's coordinates.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        f_45578_ = x;
        f_45579_ = z;
    }

    public int m_45604_() { return f_45578_ << 4; }
    public int m_45605_() { return f_45579_ << 4; }

    @Override
    public boolean equals(Object other) { return other instanceof ChunkPos pos && pos.f_45578_ == f_45578_ && pos.f_45579_ == f_45579_; }

    /**
     * A simpler hash than Minecraft's; equal positions still hash alike.
     */
    @Override
    public int hashCode() { return 31 * f_45578_ + f_45579_; }
}

// Stand-in for Minecraft 1.20.1's BlockBehaviour: holds the block properties the stand-in uses.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public boolean air;
        public boolean solid = true;

        public static Properties m_284310_() { return new Properties(); }

        public Properties air() {
            air = true;
            return forceSolidOff();
        }

        public Properties forceSolidOff() {
            solid = false;
            return this;
        }
    }
}

// Stand-in for Minecraft 1.20.1's Block: a block with its properties and default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    public final BlockBehaviour.Properties properties;

    public Block(BlockBehaviour.Properties properties) { this.properties = properties; }

    protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(); }

    /**
     * A new state on each call here; the game returns one shared instance.
     */
    public BlockState m_49966_() { return new BlockState(this, defaultValues()); }
}

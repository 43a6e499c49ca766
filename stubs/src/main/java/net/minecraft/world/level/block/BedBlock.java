// Stand-in for Minecraft 1.20.1's BedBlock: a coloured bed with a part and a facing.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<BedPart> f_49440_ = new Property<>("part");
    public final String color;

    public BedBlock(String color) {
        super(BlockBehaviour.Properties.m_284310_().forceSolidOff());
        this.color = color;
    }

    /**
     * Minecraft's beds also carry an occupied property; setting it on these states throws.
     */
    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return Map.of(f_49440_, BedPart.FOOT, BlockStateProperties.f_61374_, Direction.NORTH);
    }

    @Override
    public String toString() { return color + "_bed"; }
}

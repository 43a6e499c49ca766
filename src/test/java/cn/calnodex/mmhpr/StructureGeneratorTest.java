package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class StructureGeneratorTest {
    @Test
    void aboutOneNewChunkInTenGetsTheCrossOnlyWhereTheSurfaceIsInRange() {
        TestGame game = new TestGame(1000);
        // Odd columns stand a block higher in range; from chunk 40 on the surface is above 200.
        for (int x = 160; x < 800; x++) {
            for (int z = 0; z < 160; z++) {
                if (x >= 640 || x % 2 == 1) game.overworld.m_7731_(new BlockPos(x, x >= 640 ? 201 : 64, z), Blocks.STONE.m_49966_(), 3);
            }
        }
        for (int chunkX = 10; chunkX < 50; chunkX++) {
            for (int chunkZ = 0; chunkZ < 10; chunkZ++) game.overworld.loadChunk(chunkX, chunkZ);
        }
        game.tick(100);

        Block example = YouCantSleep.EXAMPLE_BLOCK.get();
        List<BlockPos> bases = game.overworld.blocks.entrySet().stream()
                .filter(e -> e.getValue().m_60734_() == example && game.overworld.m_8055_(e.getKey().m_7495_()).m_60734_() != example
                        && game.overworld.m_8055_(e.getKey().m_7494_()).m_60734_() == example)
                .map(e -> e.getKey()).toList();
        assertTrue(bases.size() >= 10 && bases.size() <= 60, "crosses on 300 chunks in range: " + bases.size());
        for (BlockPos base : bases) {
            assertTrue(base.x() >> 4 < 40 && base.y() == (base.x() >= 160 && base.x() % 2 == 1 ? 65 : 64), "cross on the ground of its own column at " + base);
            BlockPos bar = base.m_7918_(0, 2, 0);
            for (BlockPos part : List.of(base.m_7494_(), bar, base.m_7918_(0, 3, 0), bar.m_122012_(), bar.m_122019_())) {
                assertSame(example, game.overworld.m_8055_(part).m_60734_());
            }
        }
        assertEquals(bases.size() * 6, game.overworld.blocks.values().stream().filter(s -> s.m_60734_() == example).count());
    }
}

package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.entity.ModEntities;
import cn.calnodex.mmhpr.world.GlitchBedWorldEvents;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GlitchBedWorldEventsTest {
    @Test
    void glitchPersonDeathSendsThePlayerToTheBedWorldWhereChunksGetBeds() {
        TestGame game = new TestGame(1000);
        ServerLevel bedWorld = game.server.m_129880_(GlitchBedWorldEvents.GLITCH_BED_WORLD);
        game.player.m_20334_(0.5, 0, 0.5);
        game.spawn(ModEntities.GLITCH_PERSON.get(), 10.3, 0.3).m_6469_(new DamageSource(DamageTypes.GENERIC, null), 100);
        game.tick(70);
        assertSame(game.overworld, game.player.m_9236_());
        game.tick(1);
        assertSame(bedWorld, game.player.m_9236_());
        assertTrue(bedWorld.m_6907_().contains(game.player) && !game.overworld.m_6907_().contains(game.player));
        assertEquals(List.of(0.5, 3.0, 0.5), List.of(game.player.m_20185_(), game.player.m_20186_(), game.player.m_20189_()));
        assertSame(Vec3.f_82478_, game.player.m_20184_());

        int feet = 0;
        for (Map.Entry<BlockPos, BlockState> block : bedWorld.blocks.entrySet()) {
            BlockState foot = block.getValue();
            if (!(foot.m_60734_() instanceof BedBlock) || foot.getValue(BedBlock.f_49440_) != BedPart.FOOT) continue;
            feet++;
            assertEquals(2, block.getKey().y());
            Direction facing = foot.getValue(BlockStateProperties.f_61374_);
            assertEquals(foot.m_61124_(BedBlock.f_49440_, BedPart.HEAD), bedWorld.m_8055_(block.getKey().m_121945_(facing)));
        }
        assertTrue(feet >= 9 && feet <= 54, "beds in the 9 new chunks: " + feet);
    }

    @Test
    void aQueuedPlayerWhoIsNotAliveIsDropped() {
        TestGame game = new TestGame(1000);
        game.player.setHealth(0);
        GlitchBedWorldEvents.pendingTeleports.put(game.player.m_20148_(), 0);
        game.tick(1);
        assertFalse(GlitchBedWorldEvents.pendingTeleports.containsKey(game.player.m_20148_()));
        assertSame(game.overworld, game.player.m_9236_());
    }
}

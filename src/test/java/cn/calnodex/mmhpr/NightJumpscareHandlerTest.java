package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;
import cn.calnodex.mmhpr.network.ModNetwork;

import net.minecraft.world.entity.LightningBolt;
import org.junit.jupiter.api.Test;

class NightJumpscareHandlerTest {
    @Test
    void nightsBringAtMostThreeJumpscaresAndDaysNone() {
        TestGame game = new TestGame(23000);
        int total = 0;
        for (int night = 0; night < 3; night++) {
            game.overworld.setDayTime(23000);
            game.tick(1000);
            assertEquals(total, TestGame.sent(game.player, ModNetwork.JumpscarePacket.class).size());
            assertTrue(TestGame.all(game.overworld, GlitchPlayerEntity.class).isEmpty());

            game.overworld.setDayTime(13000);
            game.tick(9999);
            int tonight = TestGame.sent(game.player, ModNetwork.JumpscarePacket.class).size() - total;
            assertTrue(tonight <= 3, "jumpscares in one night: " + tonight);
            assertEquals(tonight, TestGame.all(game.overworld, GlitchPlayerEntity.class).size());
            total += tonight;
            game.overworld.particles.clear();
        }
        assertTrue(total > 0);
        assertTrue(TestGame.all(game.overworld, LightningBolt.class).size() >= total);
    }
}

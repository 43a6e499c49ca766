package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;
import cn.calnodex.mmhpr.network.ModNetwork;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class SleepEventHandlerTest {
    private static final BlockPos BED = new BlockPos(2, 64, 0);

    private static boolean clickBed(TestGame game) {
        game.overworld.m_7731_(BED, Blocks.f_50066_.m_49966_(), 3);
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(game.player, BED));
    }

    private static boolean bedThere(TestGame game) {
        return game.overworld.m_8055_(BED).m_60734_() instanceof BedBlock;
    }

    @Test
    void nightClicksAreRefusedAndEscalate() {
        TestGame game = new TestGame(14000);
        assertTrue(clickBed(game));
        game.tick(19);
        assertTrue(bedThere(game));
        assertEquals(0, SleepEventHandler.getStatus(game.player));
        game.tick(1);
        assertFalse(bedThere(game));
        assertEquals(1, SleepEventHandler.getStatus(game.player));
        assertEquals(1, game.player.f_8906_.messages.size());
        assertEquals(java.util.Set.of(ChatFormatting.RED, ChatFormatting.BOLD), game.player.f_8906_.messages.get(0).getStyles());
        List<?> packets = game.player.f_8906_.packets;
        assertEquals(3, packets.size());
        assertEquals("Something is watching you...", ((ClientboundSetSubtitleTextPacket) packets.get(0)).text().getString());
        assertEquals("You can't sleep!", ((ClientboundSetTitleTextPacket) packets.get(1)).text().getString());
        assertEquals(new ClientboundSetTitlesAnimationPacket(10, 70, 20), packets.get(2));

        // The night's own jumpscares may have come during the ticks, so only what the click adds counts.
        game.player.getPersistentData().m_128405_("ycsleep:status", 2);
        int bolts = TestGame.all(game.overworld, LightningBolt.class).size();
        List<GlitchPlayerEntity> glitches = TestGame.all(game.overworld, GlitchPlayerEntity.class);
        int jumpscares = TestGame.sent(game.player, ModNetwork.JumpscarePacket.class).size();
        assertTrue(clickBed(game));
        assertFalse(bedThere(game));
        assertEquals(3, SleepEventHandler.getStatus(game.player));
        assertEquals(bolts + 3, TestGame.all(game.overworld, LightningBolt.class).size());
        List<GlitchPlayerEntity> added = TestGame.all(game.overworld, GlitchPlayerEntity.class).stream().filter(g -> !glitches.contains(g)).toList();
        assertEquals(1, added.size());
        assertSame(game.player, added.get(0).getTarget());
        assertEquals(jumpscares + 1, TestGame.sent(game.player, ModNetwork.JumpscarePacket.class).size());
        assertTrue(game.client.m_91106_().played.stream().anyMatch(p -> p.sound().getLocation().equals(new ResourceLocation("ycsleep", "jumpscare_bg"))
                && ((SimpleSoundInstance) p.sound()).looping));
    }

    @Test
    void dayLeavesBedsAloneButRainCounts() {
        TestGame game = new TestGame(1000);
        assertFalse(clickBed(game));
        game.tick(20);
        assertTrue(bedThere(game));
        assertEquals(0, SleepEventHandler.getStatus(game.player));
        assertTrue(game.player.f_8906_.packets.isEmpty());

        game.overworld.setRaining(true);
        assertTrue(clickBed(game));
        game.tick(20);
        assertFalse(bedThere(game));
        assertEquals(1, SleepEventHandler.getStatus(game.player));
    }

    @Test
    void fromStatusFiveASecondGlitchPlayerMayCome() {
        TestGame game = new TestGame(14000);
        game.player.getPersistentData().m_128405_("ycsleep:status", 5);
        for (int click = 0; click < 40; click++) assertTrue(clickBed(game));
        assertEquals(45, SleepEventHandler.getStatus(game.player));
        int glitches = TestGame.all(game.overworld, GlitchPlayerEntity.class).size();
        assertTrue(glitches > 40 && glitches <= 80, "glitch players: " + glitches);
    }
}

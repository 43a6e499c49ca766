package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.network.ModNetwork;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.network.NetworkDirection;
import org.junit.jupiter.api.Test;

class JumpscareHandlerTest {
    @Test
    void jumpscarePlaysSoundsAndShowsTheImageFor150Milliseconds() throws InterruptedException {
        TestGame game = new TestGame(14000);
        ModNetwork.CHANNEL.sendTo(new ModNetwork.JumpscarePacket(), game.player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        GuiGraphics frame = game.client.renderFrame();

        List<SoundManager.Played> played = game.client.m_91106_().played;
        assertEquals(List.of(SoundEvents.f_11921_.m_11660_(), SoundEvents.f_11924_.m_11660_(), SoundEvents.f_11919_.m_11660_(),
                new ResourceLocation("ycsleep", "jumpscare_bg")), played.stream().limit(4).map(p -> p.sound().getLocation()).toList());
        assertTrue(List.of("jumpscare_1", "jumpscare_2", "jumpscare_3").contains(played.get(4).sound().getLocation().path()));
        assertEquals("assets/ycsleep/sounds/jumpscare_bg.ogg", played.get(3).file());
        assertTrue(((SimpleSoundInstance) played.get(3).sound()).looping);
        assertEquals(List.of(new GuiGraphics.Blit(new ResourceLocation("ycsleep", "textures/gui/drg.png"), 0, 0, 427, 240, true)), frame.blits);

        ModNetwork.CHANNEL.sendTo(new ModNetwork.JumpscarePacket(), game.player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        assertEquals(5, played.size());
        Thread.sleep(160);
        assertTrue(game.client.renderFrame().blits.isEmpty());
        assertEquals(List.of(played.get(3).sound()), game.client.m_91106_().stopped);
    }
}

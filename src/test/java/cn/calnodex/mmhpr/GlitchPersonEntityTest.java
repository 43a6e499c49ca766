package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.entity.GlitchPersonEntity;
import cn.calnodex.mmhpr.entity.ModEntities;
import cn.calnodex.mmhpr.network.ModNetwork;
import cn.calnodex.mmhpr.sound.ModSounds;
import cn.calnodex.mmhpr.world.GlitchBedWorldEvents;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import org.junit.jupiter.api.Test;

class GlitchPersonEntityTest {
    @Test
    void hitFlingsThePlayerHighAndFarWithRandomViewFor30Ticks() {
        TestGame game = new TestGame(1000);
        game.spawn(ModEntities.GLITCH_PERSON.get(), 1.3, 0.3);
        game.tick(1);
        assertEquals(100, game.player.m_20186_());
        double distance = Math.hypot(game.player.m_20185_() - 0.3, game.player.m_20189_() - 0.3);
        assertTrue(distance >= 5 && distance <= 100, "flung " + distance);
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19610_, 30, 255, false, false),
                new MobEffectInstance(MobEffects.f_19597_, 30, 5, false, false),
                new MobEffectInstance(MobEffects.f_216964_, 30, 1, false, false)), game.player.getActiveEffects());

        game.tick(40);
        List<ClientboundPlayerPositionPacket> views = game.player.f_8906_.packets.stream()
                .map(ClientboundPlayerPositionPacket.class::cast).toList();
        assertEquals(31, views.size());
        assertTrue(views.stream().allMatch(p -> p.y() == 100 && p.xRot() >= -90 && p.xRot() <= 90 && p.yRot() >= -180 && p.yRot() < 180));
        assertTrue(views.stream().map(ClientboundPlayerPositionPacket::yRot).distinct().count() > 20);
    }

    @Test
    void deathBringsLightningAndTheWindowEffectAndQueuesEveryPlayer() {
        TestGame game = new TestGame(1000);
        ServerPlayer other = game.server.addPlayer(-20.3, 64, 0.3);
        GlitchPersonEntity person = game.spawn(ModEntities.GLITCH_PERSON.get(), 10.3, 0.3);
        person.m_6469_(new DamageSource(DamageTypes.GENERIC, null), 100);

        assertEquals(1, TestGame.all(game.overworld, LightningBolt.class).stream().filter(b -> b.m_20185_() == 10.3).count());
        assertEquals(60, game.overworld.particles.size());
        assertTrue(game.overworld.sounds.stream().anyMatch(s -> s.sound() == ModSounds.GLITCH_HURT.get()));
        for (ServerPlayer player : List.of(game.player, other)) {
            assertEquals(1, TestGame.sent(player, ModNetwork.WindowEffectPacket.class).size());
            assertEquals(70, GlitchBedWorldEvents.pendingTeleports.get(player.m_20148_()));
        }
        game.tick(1);
        assertFalse(game.overworld.entities.contains(person));
    }
}

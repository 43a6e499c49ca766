package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;
import cn.calnodex.mmhpr.entity.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GlitchPlayerEntityTest {
    private static long boltsAtPlayer(TestGame game) {
        return TestGame.all(game.overworld, LightningBolt.class).stream()
                .filter(bolt -> bolt.m_20182_().m_82546_(game.player.m_20182_()).m_82553_() == 0).count();
    }

    /**
     * Ticks with the player healed each tick, so the hunt goes on. Glitch players that the night's
     * own jumpscares bring are taken away, so only the test's one hunts.
     */
    private static void hunt(TestGame game, GlitchPlayerEntity glitch, int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.tick(1);
            game.player.setHealth(20);
            game.overworld.entities.removeIf(e -> e instanceof GlitchPlayerEntity && e != glitch);
        }
    }

    @Test
    void huntsByNightWithLightningOnItsThresholdHitAndVanishesByDay() {
        TestGame game = new TestGame(14000);
        GlitchPlayerEntity glitch = game.spawn(ModEntities.GLITCH_PLAYER.get(), 1.3, 0.3);
        int threshold = glitch.save().m_128451_("LightningThreshold");
        assertTrue(threshold >= 4 && threshold <= 7);

        hunt(game, glitch, (threshold - 1) * 20);
        assertSame(game.player, glitch.getTarget());
        assertEquals(threshold - 1, glitch.save().m_128451_("AttackCount"));
        assertEquals(0, boltsAtPlayer(game));
        hunt(game, glitch, 20);
        assertEquals(1, boltsAtPlayer(game));
        assertEquals(0, glitch.save().m_128451_("AttackCount"));

        game.overworld.setDayTime(1000);
        game.tick(1);
        assertTrue(glitch.m_213877_());
        assertFalse(game.overworld.entities.contains(glitch));
        assertEquals(30, game.overworld.particles.stream().filter(p -> p.type() == ParticleTypes.f_123760_).count());
        assertTrue(game.overworld.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11852_));
    }

    @Test
    void walledInPlayerGetsTntAndTheMobReturnsWithCooldown() {
        TestGame game = new TestGame(14000);
        BlockPos feet = game.player.m_20183_();
        game.overworld.m_7731_(feet.m_122012_(), Blocks.STONE.m_49966_(), 3);
        game.overworld.m_7731_(feet.m_122019_(), Blocks.STONE.m_49966_(), 3);
        GlitchPlayerEntity glitch = game.spawn(ModEntities.GLITCH_PLAYER.get(), 4.3, 0.3);
        hunt(game, glitch, 5);
        assertFalse(glitch.isTNTMode());
        assertTrue(TestGame.all(game.overworld, PrimedTnt.class).isEmpty());

        game.overworld.m_7731_(feet.m_122029_(), Blocks.STONE.m_49966_(), 3);
        game.overworld.m_7731_(feet.m_122024_(), Blocks.STONE.m_49966_(), 3);
        hunt(game, glitch, 1);
        assertTrue(glitch.isTNTMode());
        assertTrue(TestGame.all(game.overworld, PrimedTnt.class).stream().anyMatch(tnt -> tnt.getFuse() == 60
                && tnt.m_20182_().m_82546_(game.player.m_20182_()).m_82553_() == 1.0));

        hunt(game, glitch, 50);
        assertTrue(glitch.isTNTMode(), "it stays away while the fuse burns");
        assertTrue(glitch.m_20182_().m_82546_(game.player.m_20182_()).m_82553_() > 10);
        for (int i = 0; i < 200 && glitch.isTNTMode(); i++) hunt(game, glitch, 1);
        assertFalse(glitch.isTNTMode());
        assertTrue(glitch.m_5912_());
        assertEquals(600, glitch.save().m_128451_("TNTCooldown"));
        assertTrue(glitch.m_20182_().m_82546_(new Vec3(0.5, 64, 0.5)).m_82553_() <= 1.0);
    }

    @Test
    void ignoresItsImmuneDamageTypes() {
        TestGame game = new TestGame(14000);
        GlitchPlayerEntity glitch = game.spawn(ModEntities.GLITCH_PLAYER.get(), 1.3, 0.3);
        for (ResourceKey<Object> type : List.of(DamageTypes.f_268631_, DamageTypes.f_268468_, DamageTypes.f_268546_, DamageTypes.f_268612_,
                DamageTypes.f_268722_)) {
            assertFalse(glitch.m_6469_(new DamageSource(type, null), 10));
        }
        assertEquals(100, glitch.getHealth());
        assertTrue(glitch.m_6469_(new DamageSource(DamageTypes.GENERIC, null), 10));
        assertEquals(90, glitch.getHealth());
    }

    @Test
    void saveAndLoadKeepItsStateAndAMissingThresholdIsDrawnAgain() {
        TestGame game = new TestGame(14000);
        ServerLevel level = game.overworld;
        GlitchPlayerEntity glitch = game.spawn(ModEntities.GLITCH_PLAYER.get(), 1.3, 0.3);
        hunt(game, glitch, 21);
        CompoundTag saved = glitch.save();
        GlitchPlayerEntity loaded = ModEntities.GLITCH_PLAYER.get().m_20615_(level);
        loaded.load(saved);
        assertEquals(saved, loaded.save());
        assertEquals(2, saved.m_128451_("AttackCount"));

        loaded.load(new CompoundTag());
        int threshold = loaded.save().m_128451_("LightningThreshold");
        assertTrue(threshold >= 4 && threshold <= 7);
    }
}

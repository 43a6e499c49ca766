package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.entity.GlitchPersonEntity;
import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;
import cn.calnodex.mmhpr.entity.ModEntities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class GlitchRenderersTest {
    @Test
    void bothMobsDrawShakingWithTheirTexturesAndTheGlitchPlayerFlickers() {
        TestGame game = new TestGame(14000);
        GlitchPlayerEntity glitchPlayer = game.spawn(ModEntities.GLITCH_PLAYER.get(), 3.3, 0.3);
        GlitchPersonEntity glitchPerson = game.spawn(ModEntities.GLITCH_PERSON.get(), -3.3, 0.3);
        LivingEntityRenderer<?, ?> playerRenderer = (LivingEntityRenderer<?, ?>) game.client.renderers.get(ModEntities.GLITCH_PLAYER.get());
        LivingEntityRenderer<?, ?> personRenderer = (LivingEntityRenderer<?, ?>) game.client.renderers.get(ModEntities.GLITCH_PERSON.get());
        assertInstanceOf(HumanoidArmorLayer.class, playerRenderer.layers.get(0));

        glitchPlayer.f_19797_ = 32;
        game.client.renderFrame();
        glitchPlayer.f_19797_ = 33;
        game.client.renderFrame();

        ResourceLocation playerTexture = new ResourceLocation("ycsleep", "textures/entity/glitch_player.png");
        assertEquals(List.of(new LivingEntityRenderer.Drawn(glitchPlayer, playerTexture, Minecraft.FULL_BRIGHT / 2, true),
                new LivingEntityRenderer.Drawn(glitchPlayer, playerTexture, Minecraft.FULL_BRIGHT, true)), playerRenderer.drawn);
        ResourceLocation personTexture = new ResourceLocation("ycsleep", "textures/entity/glitch_person.png");
        assertEquals(new LivingEntityRenderer.Drawn(glitchPerson, personTexture, Minecraft.FULL_BRIGHT, true), personRenderer.drawn.get(0));
    }
}

package cn.calnodex.mmhpr;

import static org.junit.jupiter.api.Assertions.*;

import cn.calnodex.mmhpr.client.GlitchPersonRenderer;
import cn.calnodex.mmhpr.client.GlitchPlayerRenderer;
import cn.calnodex.mmhpr.entity.ModEntities;
import cn.calnodex.mmhpr.world.GlitchBedWorldEvents;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void clientLoadRegistersEverythingAndServerTicksReachTheMod() {
        assertEquals(List.of("ycsleep"), ModLoader.load(Dist.CLIENT));

        assertSame(YouCantSleep.EXAMPLE_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("ycsleep", "example_block")));
        for (String sound : List.of("glitch_hurt", "jumpscare_bg", "jumpscare_1", "jumpscare_2", "jumpscare_3")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ycsleep", sound)), sound);
        }
        assertSame(ModEntities.GLITCH_PLAYER.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("ycsleep", "glitch_player")));
        assertSame(ModEntities.GLITCH_PERSON.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("ycsleep", "glitch_person")));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.GLITCH_PLAYER.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.GLITCH_PERSON.get()));
        assertInstanceOf(GlitchPlayerRenderer.class, Minecraft.m_91087_().renderers.get(ModEntities.GLITCH_PLAYER.get()));
        assertInstanceOf(GlitchPersonRenderer.class, Minecraft.m_91087_().renderers.get(ModEntities.GLITCH_PERSON.get()));

        MinecraftServer server = new MinecraftServer();
        assertNotNull(server.m_129880_(GlitchBedWorldEvents.GLITCH_BED_WORLD));
        UUID queued = UUID.randomUUID();
        GlitchBedWorldEvents.pendingTeleports.put(queued, 5);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        assertEquals(4, GlitchBedWorldEvents.pendingTeleports.get(queued));
    }
}

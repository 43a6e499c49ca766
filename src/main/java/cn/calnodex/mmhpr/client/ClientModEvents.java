package cn.calnodex.mmhpr.client;

import cn.calnodex.mmhpr.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only, on the mod bus: gives both glitch mobs their renderers.
 */
@Mod.EventBusSubscriber(modid = "ycsleep", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.GLITCH_PLAYER.get(), GlitchPlayerRenderer::new);
        event.registerEntityRenderer(ModEntities.GLITCH_PERSON.get(), GlitchPersonRenderer::new);
    }
}

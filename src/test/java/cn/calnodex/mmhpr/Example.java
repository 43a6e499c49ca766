package cn.calnodex.mmhpr;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the game's part on the stand-in (it is not a test): loads the mod as a client, starts the
 * server with the local player at night beside a bed, clicks the bed three times with a second of
 * ticks between, and prints what came back.
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("Mods loaded: " + ModLoader.load(Dist.CLIENT));
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getKeys());
        System.out.println("Entity types: " + ForgeRegistries.ENTITY_TYPES.getKeys());
        System.out.println("Sounds: " + ForgeRegistries.SOUND_EVENTS.getKeys());
        Minecraft client = Minecraft.m_91087_();
        client.renderers.forEach((type, renderer) -> System.out.println("Renderer: " + type + " -> " + renderer.getClass().getSimpleName()));

        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.m_129783_();
        overworld.setDayTime(14000);
        ServerPlayer player = server.addPlayer(0.5, 64, 0.5);
        client.player = player;
        BlockPos bed = new BlockPos(2, 64, 0);
        for (int click = 1; click <= 3; click++) {
            overworld.m_7731_(bed, Blocks.f_50066_.m_49966_(), 3);
            boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, bed));
            for (int tick = 0; tick < 20; tick++) server.tick();
            GuiGraphics frame = client.renderFrame();
            System.out.printf("Click %d at day time %d: cancelled %b, bed left %b, status now %d, overlay %s%n", click,
                    overworld.m_46468_(), cancelled, overworld.m_8055_(bed).m_60734_() == Blocks.f_50066_,
                    SleepEventHandler.getStatus(player), frame.blits);
        }

        for (Component line : player.f_8906_.messages) System.out.println("Chat: " + line.getString() + " " + line.getStyles());
        player.f_8906_.packets.stream().filter(p -> p instanceof ClientboundSetTitleTextPacket)
                .forEach(p -> System.out.println("Title: " + ((ClientboundSetTitleTextPacket) p).text().getString()));
        System.out.println("Lightning bolts: " + overworld.entities.stream().filter(e -> e instanceof LightningBolt).count());
        overworld.entities.stream().filter(e -> e instanceof GlitchPlayerEntity).forEach(e -> System.out.printf(
                "Glitch player at (%.1f, %.1f, %.1f) targeting the player: %b%n", e.m_20185_(), e.m_20186_(), e.m_20189_(),
                ((GlitchPlayerEntity) e).getTarget() == player));
        System.out.println("Player health: " + player.getHealth());
        overworld.sounds.forEach(s -> System.out.println("Sound in the level: " + s.sound().location()));
        client.m_91106_().played.forEach(p -> System.out.println("Sound on the client: " + p.sound().getLocation() + ", looping "
                + ((SimpleSoundInstance) p.sound()).looping + ", file " + p.file()));
    }
}

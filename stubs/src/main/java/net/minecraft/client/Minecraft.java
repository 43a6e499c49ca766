// Stand-in for Minecraft 1.20.1's Minecraft: the one client, with its window, sound manager, renderers and local player; a frame runs
// the tasks handed to execute, renders each entity of the player's level that has a renderer, then posts RenderGuiOverlayEvent.Post.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft implements Executor {
    /** Packed light of a fully lit spot. */
    public static final int FULL_BRIGHT = 0xF000F0;
    private static Minecraft instance;
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    /** The local player; client and server share one process here, so it is the server's player. */
    public ServerPlayer player;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }
    /** Runs the task on the thread that renders the frames, at the next frame. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public GuiGraphics renderFrame() {
        // Tasks handed to execute always wait for this loop, unlike the game, which runs a task at
        // once when called on its own thread outside a task.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (player != null) {
            for (Entity entity : List.copyOf(player.m_9236_().entities)) {
                EntityRenderer renderer = renderers.get(entity.getType());
                if (renderer != null) renderer.m_7392_(entity, entity.getYRot(), 0.0F, new PoseStack(), new MultiBufferSource() {}, FULL_BRIGHT);
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        return graphics;
    }
}

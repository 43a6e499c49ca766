package cn.calnodex.mmhpr.network;

import cn.calnodex.mmhpr.client.JumpscareHandler;
import cn.calnodex.mmhpr.client.WindowEffectHandler;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Server-to-client messages. Both carry no payload; on the client they start the matching
 * effect.
 */
public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("ycsleep", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Called once from the mod constructor; sending a message before this throws.
     */
    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, JumpscarePacket.class, (packet, buf) -> {}, buf -> new JumpscarePacket(),
            (packet, ctx) -> handle(ctx, JumpscareHandler::triggerJumpscare));
        CHANNEL.registerMessage(id++, WindowEffectPacket.class, (packet, buf) -> {}, buf -> new WindowEffectPacket(),
            (packet, ctx) -> handle(ctx, WindowEffectHandler::triggerWindowEffect));
    }

    private static void handle(Supplier<NetworkEvent.Context> ctx, Runnable effect) {
        // 在客户端主线程执行
        ctx.get().enqueueWork(effect);
        ctx.get().setPacketHandled(true);
    }

    // 触发屏幕惊吓
    public static class JumpscarePacket {
    }

    // 触发窗口抖动效果
    public static class WindowEffectPacket {
    }
}

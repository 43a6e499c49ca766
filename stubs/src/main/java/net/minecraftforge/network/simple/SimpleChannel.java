// Stand-in for Forge 47's SimpleChannel: records each message sent on its connection; one sent to the local client's player goes
// through its encoder and decoder to its handler on the client.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageType<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The index is ignored; Forge writes it before each message to choose the decoder.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new MessageType<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        MessageType<M> type = (MessageType<M>) messages.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        connection.sent.add(message);
        Minecraft client = Minecraft.m_91087_();
        // Handled at once on this thread; Forge sends the bytes and handles them later on the
        // receiver.
        if (direction == NetworkDirection.PLAY_TO_CLIENT && client != null && client.player != null && client.player.f_8906_.f_9742_ == connection) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            type.encoder().accept(message, buffer);
            NetworkEvent.Context context = new NetworkEvent.Context();
            type.handler().accept(type.decoder().apply(buffer), () -> context);
        }
    }

    private record MessageType<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
}

// Stand-in for Minecraft 1.20.1's SynchedEntityData: an entity's synched values; reading or setting an id never defined throws.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> items = new HashMap<>();

    /**
     * The owner is ignored and one counter numbers ids across all classes, while the game numbers
     * each entity class's ids after its superclass's.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.putIfAbsent(key.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) item(key); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        item(key);
        items.put(key.id(), value);
    }

    private Object item(EntityDataAccessor<?> key) {
        Object value = items.get(key.id());
        if (value == null) throw new NullPointerException("Unknown synched data id " + key.id());
        return value;
    }
}

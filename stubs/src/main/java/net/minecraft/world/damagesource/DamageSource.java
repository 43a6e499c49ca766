// Stand-in for Minecraft 1.20.1's DamageSource: a damage type and the entity that caused it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<Object> type;
    private final Entity entity;

    public DamageSource(ResourceKey<Object> type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public boolean m_276093_(ResourceKey<Object> key) { return type.equals(key); }

    public Entity getEntity() { return entity; }
}

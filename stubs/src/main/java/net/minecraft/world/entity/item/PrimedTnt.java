// Stand-in for Minecraft 1.20.1's PrimedTnt: a plain entity with a fuse; it does not explode.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

    /**
     * The owner is dropped here; the game's PrimedTnt keeps it.
     */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.TNT, level);
        m_6027_(x, y, z);
    }

    public void m_32085_(int fuse) { this.fuse = fuse; }

    public int getFuse() { return fuse; }
}

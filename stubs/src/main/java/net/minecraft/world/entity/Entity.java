// Stand-in for Minecraft 1.20.1's Entity: position, motion (added to the position each tick), rotations, synched and Forge persistent data, removal and save/load; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int f_19797_;
    public float f_19789_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    /** Fluid flags that the host sets; the stand-in has no fluids. */
    public boolean inWater, underWater, inLava;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {}

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public Vec3 m_20184_() { return motion; }

    public void m_8119_() {
        f_19797_++;
        m_6027_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { removalReason = reason; }

    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    /** Saves the entity through m_7380_ (readable name, the host's call). */
    public CompoundTag save() {
        // Only what m_7380_ writes goes in, unlike the game's save, which also writes position,
        // motion, UUID and Forge persistent data; load likewise reads only through m_7378_.
        CompoundTag tag = new CompoundTag();
        m_7380_(tag);
        return tag;
    }

    /** Loads the entity through m_7378_ (readable name, the host's call). */
    public void load(CompoundTag tag) { m_7378_(tag); }

    public boolean m_20069_() { return inWater; }
    public boolean m_5842_() { return underWater; }
    public boolean m_20077_() { return inLava; }
    public boolean m_6063_() { return true; }

    /**
     * Plays even for a silent entity and always as NEUTRAL, unlike the game, which skips silent
     * entities and uses the entity's own sound source.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {}

    public enum RemovalReason { KILLED, DISCARDED }
}

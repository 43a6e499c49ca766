// Stand-in for Minecraft 1.20.1's LivingEntity: health from the attributes registered for its type, hurt, death, the last attacker and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

public abstract class LivingEntity extends Entity {
    public float f_20885_;
    public float f_20883_;
    private final AttributeSupplier attributes;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.7D)
                .m_22268_(Attributes.f_22284_, 0.0D);
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }
    public List<MobEffectInstance> getActiveEffects() { return effects; }
    public LivingEntity m_21188_() { return lastHurtByMob; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // The whole amount comes off, unlike the game, which first applies armor and
        // invulnerability ticks and posts Forge hurt events.
        health = Math.max(0, health - amount);
        playSound(m_7975_(source));
        if (health <= 0) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) { playSound(m_5592_()); }

    private void playSound(SoundEvent sound) {
        if (sound != null) m_5496_(sound, 1.0F, 1.0F);
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    /**
     * Appends even when that effect is already active, unlike the game, which keeps one instance
     * per effect and updates it.
     */
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }

    public boolean m_203441_(FluidState fluid) { return false; }
}

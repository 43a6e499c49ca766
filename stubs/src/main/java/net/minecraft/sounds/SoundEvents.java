// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod plays, named "minecraft:" plus their runtime names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Ids here repeat each field's name, unlike the game, whose sound ids are dotted registry names.
 */
public class SoundEvents {
    public static final SoundEvent f_11851_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11851_"));
    public static final SoundEvent f_11852_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11852_"));
    public static final SoundEvent f_11859_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11859_"));
    public static final SoundEvent f_11894_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11894_"));
    public static final SoundEvent f_11899_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11899_"));
    public static final SoundEvent f_11919_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11919_"));
    public static final SoundEvent f_11921_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11921_"));
    public static final SoundEvent f_11924_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11924_"));
    public static final SoundEvent f_12503_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12503_"));
    public static final SoundEvent f_12512_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12512_"));
}

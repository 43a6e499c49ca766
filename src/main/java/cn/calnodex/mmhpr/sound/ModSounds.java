/*
 * Declares the mod's sound events in a deferred register under the "ycsleep" namespace: one hurt
 * sound and four jumpscare sounds. Each sound's resource location path equals its registry name.
 * The entries exist only after register hands the deferred register to the mod event bus, so that
 * call must come before any RegistryObject here is read with get.
 */
package cn.calnodex.mmhpr.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * The namespace given here must match the one used in every ResourceLocation below, since each
     * sound id is built by hand from the same name.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ycsleep");

    // 注册 glitch_hurt 音效
    public static final RegistryObject<SoundEvent> GLITCH_HURT = SOUND_EVENTS.register("glitch_hurt",
        () -> SoundEvent.m_262824_(new ResourceLocation("ycsleep", "glitch_hurt")));

    // 注册 Jumpscare 音效
    public static final RegistryObject<SoundEvent> JUMPSCARE_BG = SOUND_EVENTS.register("jumpscare_bg",
        () -> SoundEvent.m_262824_(new ResourceLocation("ycsleep", "jumpscare_bg")));
    public static final RegistryObject<SoundEvent> JUMPSCARE_1 = SOUND_EVENTS.register("jumpscare_1",
        () -> SoundEvent.m_262824_(new ResourceLocation("ycsleep", "jumpscare_1")));
    public static final RegistryObject<SoundEvent> JUMPSCARE_2 = SOUND_EVENTS.register("jumpscare_2",
        () -> SoundEvent.m_262824_(new ResourceLocation("ycsleep", "jumpscare_2")));
    public static final RegistryObject<SoundEvent> JUMPSCARE_3 = SOUND_EVENTS.register("jumpscare_3",
        () -> SoundEvent.m_262824_(new ResourceLocation("ycsleep", "jumpscare_3")));

    /**
     * Call this once with the mod event bus; without it none of the entries above are registered
     * and their RegistryObjects stay empty.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}

// Stand-in for Minecraft 1.20.1's SimpleSoundInstance: a sound event to play, with whether it loops.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    public final boolean looping;
    private final ResourceLocation location;

    /**
     * Only the location and looping are kept; the game also keeps the source, volume, pitch,
     * position and attenuation.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random, boolean looping,
            int delay, SoundInstance.Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location;
        this.looping = looping;
    }

    @Override
    public ResourceLocation getLocation() { return location; }
}

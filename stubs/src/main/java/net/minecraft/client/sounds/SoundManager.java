// Stand-in for Minecraft 1.20.1's SoundManager: records each sound played and stopped; a modded event is looked up in assets/<ns>/sounds.json and
// its .ogg checked, with the game's warning when either is missing. Vanilla assets are not part of the stand-in.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public final List<Played> played = new ArrayList<>();

    public final List<SoundInstance> stopped = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { played.add(new Played(sound, resolve(sound.getLocation()))); }
    /** stop(SoundInstance). */
    public void m_120399_(SoundInstance sound) { stopped.add(sound); }

    /** The .ogg file a modded event names, or null where there is none. */
    private static String resolve(ResourceLocation event) {
        if (event.namespace().equals("minecraft")) return null;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + event.namespace() + "/sounds.json")) {
            JsonObject definition = in == null ? null
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(event.path());
            if (definition == null) {
                System.err.println("[SoundManager] WARN Missing sound for event: " + event);
                return null;
            }
            // Only the first entry is used; the game picks among all entries by weight.
            JsonElement sound = definition.getAsJsonArray("sounds").get(0);
            ResourceLocation name = new ResourceLocation((sound.isJsonObject() ? sound.getAsJsonObject().get("name") : sound).getAsString());
            String file = "assets/" + name.namespace() + "/sounds/" + name.path() + ".ogg";
            if (loader.getResource(file) != null) return file;
            System.err.println("[SoundManager] WARN File " + file + " does not exist, cannot add it to event " + event);
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record Played(SoundInstance sound, String file) {}
}

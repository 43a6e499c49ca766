// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld plus a level for each dimension a loaded mod ships, and the server tick.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private static final int OVERWORLD_GROUND = 64;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, OVERWORLD_GROUND));
        for (Path root : ModLoader.getModRoots()) loadDimensions(root);
    }

    /** One level for each data/<ns>/dimension/<name>.json; a flat one's ground is its type's min_y plus its layers. */
    private void loadDimensions(Path root) {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            // The game generates terrain, but a level here only has a ground height: a flat level
            // gets its type's min_y plus each layer's height (for example -64 + 1 + 2 + 1 = -60),
            // and any other generator gets 64.
            for (Path file : files.filter(f -> data.relativize(f).getNameCount() == 3 && f.getParent().endsWith("dimension")).toList()) {
                JsonObject dimension = read(file);
                JsonObject generator = dimension.getAsJsonObject("generator");
                int ground = OVERWORLD_GROUND;
                if (generator.get("type").getAsString().equals("minecraft:flat")) {
                    ResourceLocation type = new ResourceLocation(dimension.get("type").getAsString());
                    ground = read(root.resolve("data/" + type.namespace() + "/dimension_type/" + type.path() + ".json")).get("min_y").getAsInt();
                    for (JsonElement layer : generator.getAsJsonObject("settings").getAsJsonArray("layers")) {
                        ground += layer.getAsJsonObject().get("height").getAsInt();
                    }
                }
                String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(data.relativize(file).getName(0).toString(), name));
                levels.put(key, new ServerLevel(this, key, ground));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    /** A player joins the overworld at the given spot (readable name, the host's call). */
    public ServerPlayer addPlayer(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(m_129783_());
        player.m_6027_(x, y, z);
        m_129783_().addPlayer(player);
        return player;
    }

    /** One server tick: ServerTickEvent START, each level's tick, then END. */
    public void tick() {
        // The game's tick also runs connections, players and autosaves; here it only posts these
        // events around each level's tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}

// Stand-in for Forge 47's mod loader: finds each mod by its META-INF/mods.toml on the class path, scans its classes, builds its @Mod
// class, registers its @Mod.EventBusSubscriber classes per bus and side, then posts the registry, attribute and (on a client) renderer events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<Path> modRoots = new ArrayList<>();

    private ModLoader() {}

    /** Where each loaded mod's files lie (a folder, or the root of its jar). */
    public static List<Path> getModRoots() { return modRoots; }

    /** Loads every mod on the class path on the given side and gives their ids. */
    public static List<String> load(Dist dist) {
        if (dist == Dist.CLIENT) new Minecraft();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // One mod bus serves every mod here; Forge gives each mod its own, so listeners here also
        // hear other mods' mod-bus events.
        IEventBus modBus = new EventBus();
        List<String> modIds = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = rootOf(URI.create(url.toString()));
                Matcher modId = MOD_ID.matcher(Files.readString(root.resolve("META-INF/mods.toml")));
                if (!modId.find()) continue;
                modRoots.add(root);
                modIds.add(modId.group(1));
                List<Class<?>> classes = scan(root, loader);
                new FMLJavaModLoadingContext(modBus).begin();
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) type.getConstructor().newInstance();
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
                    if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId.group(1))) continue;
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        // Posted once, after every mod is built; Forge posts RegisterEvent once per registry and
        // runs many more loading stages.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
        return modIds;
    }

    private static Path rootOf(URI modsToml) throws IOException {
        if (!modsToml.getScheme().equals("jar")) return Path.of(modsToml).getParent().getParent();
        FileSystem jar;
        try {
            jar = FileSystems.newFileSystem(modsToml, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            jar = FileSystems.getFileSystem(modsToml);
        }
        return jar.getPath("/");
    }

    private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replaceFirst("\\.class$", "").replace('/', '.');
                if (!name.endsWith("module-info")) classes.add(Class.forName(name, false, loader));
            }
        }
        return classes;
    }
}

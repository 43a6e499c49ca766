// Stand-in for Forge 47's FMLJavaModLoadingContext: answers the mod bus while a mod is built.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    public static FMLJavaModLoadingContext get() { return current; }

    /** Makes this the context that get() answers (the loader's call). */
    public void begin() { current = this; }

    public IEventBus getModEventBus() { return modEventBus; }
}

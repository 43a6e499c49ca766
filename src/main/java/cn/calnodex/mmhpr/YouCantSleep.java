package cn.calnodex.mmhpr;

import cn.calnodex.mmhpr.entity.ModEntities;
import cn.calnodex.mmhpr.network.ModNetwork;
import cn.calnodex.mmhpr.sound.ModSounds;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The class the game starts. Every DeferredRegister must be handed the mod event bus here, while
 * the mod is being constructed.
 */
@Mod("ycsleep")
public class YouCantSleep {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ycsleep");

    // StructureGenerator 用来搭建结构的方块
    public static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block",
        () -> new Block(BlockBehaviour.Properties.m_284310_()));

    public YouCantSleep() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModSounds.register(modEventBus);
        ModNetwork.register();
    }
}

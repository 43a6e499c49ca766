/*
 * Registers two monster entity types under the "ycsleep" namespace through a deferred register. On
 * the mod event bus, it attaches the attribute set that each entity class builds. The types are
 * created lazily by the register suppliers. registerAttributes calls get() on them, so that event
 * has to fire after ENTITIES has been filled.
 */
package cn.calnodex.mmhpr.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "ycsleep", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ycsleep");

    /**
     * Both entity types use identical builder settings and differ only in constructor and id. The
     * id string passed to the final builder call is the full namespaced form.
     */
    public static final RegistryObject<EntityType<GlitchPlayerEntity>> GLITCH_PLAYER =
        ENTITIES.register("glitch_player", () -> EntityType.Builder.m_20704_(GlitchPlayerEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6F, 1.8F)
            .m_20702_(64)
            .m_20717_(3)
            .m_20712_(new ResourceLocation("ycsleep", "glitch_player").toString()));
    
    public static final RegistryObject<EntityType<GlitchPersonEntity>> GLITCH_PERSON =
        ENTITIES.register("glitch_person", () -> EntityType.Builder.m_20704_(GlitchPersonEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6F, 1.8F)
            .m_20702_(64)
            .m_20717_(3)
            .m_20712_(new ResourceLocation("ycsleep", "glitch_person").toString()));
    
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each entity class supplies its own attribute builder, which is finished here and bound
        // to the registered type.
        event.put(GLITCH_PLAYER.get(), GlitchPlayerEntity.createAttributes().m_22265_());
        event.put(GLITCH_PERSON.get(), GlitchPersonEntity.createAttributes().m_22265_());
    }
}

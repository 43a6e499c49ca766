// Stand-in for Minecraft 1.20.1's DamageTypes: the damage types in use.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keys are typed ResourceKey<Object> here, where the game's are ResourceKey<DamageType>.
 */
public class DamageTypes {
    public static final ResourceKey<Object> f_268631_ = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "in_fire"));
    public static final ResourceKey<Object> f_268468_ = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "on_fire"));
    public static final ResourceKey<Object> f_268546_ = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "lava"));
    public static final ResourceKey<Object> f_268612_ = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "in_wall"));
    public static final ResourceKey<Object> f_268722_ = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "drown"));
    public static final ResourceKey<Object> MOB_ATTACK = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "mob_attack"));
    public static final ResourceKey<Object> GENERIC = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "generic"));
}

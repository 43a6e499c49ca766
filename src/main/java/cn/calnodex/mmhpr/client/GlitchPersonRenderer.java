/*
 * Draws GlitchPersonEntity with the villager model, a 0.5 shadow radius and one texture from the
 * ycsleep namespace. Every entity is reported as shaking, so the model jitters all the time rather
 * than only in some states.
 */
package cn.calnodex.mmhpr.client;

import cn.calnodex.mmhpr.entity.GlitchPersonEntity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GlitchPersonRenderer extends MobRenderer<GlitchPersonEntity, VillagerModel<GlitchPersonEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("ycsleep", "textures/entity/glitch_person.png");

    // 构造函数需要传入一个 Context 和一个模型实例
    public GlitchPersonRenderer(EntityRendererProvider.Context context) {
        // 使用 Villager 模型
        super(context, new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(GlitchPersonEntity entity) {
        // The same texture is used for every entity, whatever its state.
        return TEXTURE;
    }

    @Override
    protected boolean m_5936_(GlitchPersonEntity entity) {
        // 让模型一直抖动，模拟"Glitch"故障效果
        return true;
    }
}

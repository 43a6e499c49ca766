/*
 * Draws GlitchPlayerEntity with a player model and a 0.5 shadow radius, plus an armour layer built
 * from two humanoid model layers. One fixed texture from the ycsleep namespace is used, and every
 * entity is reported as shaking. The render override makes the entity flicker by handing a reduced
 * light value to the normal render on part of a repeating ten-step cycle.
 */
package cn.calnodex.mmhpr.client;

import cn.calnodex.mmhpr.entity.GlitchPlayerEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class GlitchPlayerRenderer extends HumanoidMobRenderer<GlitchPlayerEntity, PlayerModel<GlitchPlayerEntity>> {

    // 使用新的故障玩家纹理
    private static final ResourceLocation TEXTURE = new ResourceLocation("ycsleep", "textures/entity/glitch_player.png");

    public GlitchPlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        // 添加盔甲层，使得自定义盔甲能够显示
        this.m_115326_(new HumanoidArmorLayer<>(
            this, 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), 
            new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()
        ));
    }

    @Override
    public ResourceLocation m_5478_(GlitchPlayerEntity entity) {
        return TEXTURE;
    }

    @Override
    protected boolean m_5936_(GlitchPlayerEntity entity) {
        // 让模型一直抖动，模拟"Glitch"故障效果
        return true;
    }

    /**
     * The modulo takes 3 of every 10 counter values. For example, 20, 21 and 22 give the dim
     * frames, and 23 to 29 give normal light.
     */
    @Override
    public void m_7392_(GlitchPlayerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 模拟故障闪烁效果，每 10 tick 中有 3 tick 变暗
        if (entity.f_19797_ % 10 < 3) {
            // The dim frames pass half of the packed light int; all other arguments are passed
            // through unchanged.
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight / 2);
        } else {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }
    }
}

// Stand-in for Minecraft 1.20.1's LivingEntityRenderer: keeps its model and layers, and records what each m_7392_ call was given
// (the texture, packed light and shaking) in place of drawing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();
    public final List<Drawn> drawn = new ArrayList<>();
    protected final M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    /**
     * Always false here; the game shakes a fully frozen entity.
     */
    protected boolean m_5936_(T entity) { return false; }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        drawn.add(new Drawn(entity, m_5478_(entity), packedLight, m_5936_(entity)));
    }

    public record Drawn(LivingEntity entity, ResourceLocation texture, int packedLight, boolean shaking) {}
}

package cn.calnodex.mmhpr.world;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Ignores the stored targetLevel when placing, so every entity arriving through this teleporter
 * lands on the same fixed spot.
 */
public class GlitchBedTeleporter implements ITeleporter {

    private final ServerLevel targetLevel;

    public GlitchBedTeleporter(ServerLevel targetLevel) {
        this.targetLevel = targetLevel;
    }

    /**
     * Puts the entity that repositionEntity gives at (0.5, 3, 0.5), the centre of a block column,
     * and zeroes its motion so it does not carry speed through the trip.
     */
    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        Entity newEntity = repositionEntity.apply(false);
        // 设置传送后的位置 (0.5, 3, 0.5, yaw, pitch)
        newEntity.m_7678_(0.5, 3.0, 0.5, 3.0F, 0.0F);
        newEntity.m_20256_(Vec3.f_82478_); // 停止移动
        return newEntity;
    }
}

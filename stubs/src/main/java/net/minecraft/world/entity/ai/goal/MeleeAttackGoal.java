// Stand-in for Minecraft 1.20.1's MeleeAttackGoal: while the target lives, hits it from within 2 blocks, at most once in 20 ticks; no pathfinding.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private int lastAttackTick = -20;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) { this.mob = mob; }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.getTarget();
        return target != null && target.m_6084_();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (mob.m_20182_().m_82546_(target.m_20182_()).m_82553_() <= 2.0 && mob.f_19797_ - lastAttackTick >= 20) {
            lastAttackTick = mob.f_19797_;
            mob.m_7327_(target);
        }
    }
}

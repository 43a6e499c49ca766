// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal: the nearest player within FOLLOW_RANGE becomes the target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private Player candidate;

    /**
     * Ignores mustSee and searches only players, unlike the game, which checks sight and
     * targetType.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        candidate = mob.m_9236_().m_45930_(mob, mob.getAttributeValue(Attributes.f_22277_));
        return targetType.isInstance(candidate);
    }

    @Override
    public void tick() { mob.m_6710_(candidate); }
}

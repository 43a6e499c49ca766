// Stand-in for Minecraft 1.20.1's GoalSelector: goals by priority; each tick every goal whose m_8036_() holds acts.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    /**
     * Unlike Minecraft, priorities never exclude goals.
     */
    public void tick() {
        for (Map.Entry<Integer, Goal> entry : goals) {
            if (entry.getValue().m_8036_()) entry.getValue().tick();
        }
    }
}

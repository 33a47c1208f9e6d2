// Stand-in for Minecraft 1.12.2's EntityAIHurtByTarget (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Targets whoever last hurt the owner; optionally calls same-class neighbours to help. */
public class EntityAIHurtByTarget extends EntityAITarget {
    private final boolean entityCallsForHelp;
    private final Class<?>[] excludedReinforcementTypes;
    private int revengeTimerOld;

    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelp, Class<?>... excludedReinforcementTypes) {
        super(creature, true);
        this.entityCallsForHelp = entityCallsForHelp;
        this.excludedReinforcementTypes = excludedReinforcementTypes;
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase attacker = taskOwner.func_70643_av();
        return taskOwner.func_142015_aE() != revengeTimerOld && isSuitableTarget(attacker);
    }

    @Override
    public void func_75249_e() {
        EntityLivingBase attacker = taskOwner.func_70643_av();
        taskOwner.func_70624_b(attacker);
        revengeTimerOld = taskOwner.func_142015_aE();
        if (entityCallsForHelp) {
            double range = func_111175_f();
            // Unlike Minecraft, whose search box grows only 10 blocks up and down, this stub grows
            // the box by the follow range on every axis.
            List<? extends EntityCreature> helpers = taskOwner.field_70170_p.func_72872_a(taskOwner.getClass(),
                    taskOwner.func_174813_aQ().func_186662_g(range));
            for (EntityCreature helper : helpers) {
                // Minecraft also skips helpers on the attacker's team, and tamed helpers with a
                // different owner; this stub has no such checks.
                if (helper == taskOwner || helper.func_70638_az() != null || helper == attacker) continue;
                boolean excluded = false;
                for (Class<?> c : excludedReinforcementTypes) if (c == helper.getClass()) excluded = true;
                if (!excluded) helper.func_70624_b(attacker);
            }
        }
    }
}

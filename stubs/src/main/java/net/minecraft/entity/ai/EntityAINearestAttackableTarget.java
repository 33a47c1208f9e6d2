// Stand-in for Minecraft 1.12.2's EntityAINearestAttackableTarget (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;

import java.util.List;


import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Picks the nearest entity of the class within follow range that passes the predicate. */
public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    protected final Class<T> targetClass;
    private final int targetChance;
    protected final Predicate<? super T> targetEntitySelector;
    protected T targetEntity;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) {
        this(creature, classTarget, 10, checkSight, false, null);
    }

    /**
     * The onlyNearby argument is ignored here; Minecraft uses it to limit targets to ones the
     * owner can reach.
     */
    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight,
            boolean onlyNearby, Predicate<? super T> targetSelector) {
        super(creature, checkSight);
        this.targetClass = classTarget;
        this.targetChance = chance;
        this.targetEntitySelector = targetSelector;
    }

    @Override
    public boolean func_75250_a() {
        if (targetChance > 0 && taskOwner.func_70681_au().nextInt(targetChance) != 0) return false;
        double range = func_111175_f();
        // Minecraft searches a box only 4 blocks tall and finds players by its own nearest-player
        // lookup; this stub grows the box by the range on all axes.
        List<T> list = taskOwner.field_70170_p.func_72872_a(targetClass, taskOwner.func_174813_aQ().func_186662_g(range));
        T best = null;
        double bestDist = range * range;
        for (T candidate : list) {
            if (!isSuitableTarget(candidate)) continue;
            if (targetEntitySelector != null && !targetEntitySelector.apply(candidate)) continue;
            double d = taskOwner.func_70068_e(candidate);
            if (d <= bestDist) {
                bestDist = d;
                best = candidate;
            }
        }
        targetEntity = best;
        return best != null;
    }

    @Override
    public void func_75249_e() {
        taskOwner.func_70624_b(targetEntity);
    }
}

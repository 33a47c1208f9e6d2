// Stand-in for Minecraft 1.12.2's EntityAITarget (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;

/** Shared part of the target tasks: keeps a live target within follow range, clears it otherwise. */
public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature taskOwner;
    protected final boolean shouldCheckSight;

    public EntityAITarget(EntityCreature creature, boolean checkSight) {
        this.taskOwner = creature;
        this.shouldCheckSight = checkSight;
        func_75248_a(1);
    }

    /** getTargetDistance: the owner's follow range. */
    protected double func_111175_f() {
        IAttributeInstance range = taskOwner.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return range == null ? 16.0D : range.func_111126_e();
    }

    // A candidate target: another live entity, not a creative or spectating player.
    protected boolean isSuitableTarget(EntityLivingBase target) {
        if (target == null || target == taskOwner || !target.func_70089_S()) return false;
        if (target instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) target;
            if (p.func_184812_l_() || p.func_175149_v()) return false;
        }
        return true;
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = taskOwner.func_70638_az();
        if (!isSuitableTarget(target)) return false;
        double range = func_111175_f();
        return taskOwner.func_70068_e(target) <= range * range;
    }

    @Override
    public void func_75251_c() {
        taskOwner.func_70624_b(null);
    }
}

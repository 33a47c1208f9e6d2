// Stand-in for Minecraft 1.12.2's EntityAIAttackMelee (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/**
 * Runs while the attacker has a live target. Walking to the target does nothing here; a target
 * within reach is hit (attackEntityAsMob) at most once every 20 ticks.
 */
public class EntityAIAttackMelee extends EntityAIBase {
    protected final EntityCreature attacker;
    protected int attackTick;

    public EntityAIAttackMelee(EntityCreature creature, double speed, boolean useLongMemory) {
        this.attacker = creature;
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = attacker.func_70638_az();
        return target != null && target.func_70089_S();
    }

    @Override
    public void func_75249_e() { attackTick = 0; }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = attacker.func_70638_az();
        if (target == null) return;
        attackTick = Math.max(attackTick - 1, 0);
        double reach = attacker.width * 2.0F * attacker.width * 2.0F + target.width;
        if (attackTick <= 0 && attacker.func_70068_e(target) <= reach) {
            attackTick = 20;
            attacker.func_70652_k(target);
        }
    }
}

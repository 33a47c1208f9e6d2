// Stand-in for Minecraft 1.12.2's EntityMob (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature {
    public EntityMob(World worldIn) {
        super(worldIn);
        this.field_70728_aV = 5;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
    }

    /** onUpdate: on peaceful the server removes monsters. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL) func_70106_y();
    }

    /** attackEntityAsMob: a melee hit for the attack damage attribute (held weapon included). */
    @Override
    public boolean func_70652_k(Entity entityIn) {
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        boolean hit = entityIn.func_70097_a(DamageSource.func_76358_a(this), damage);
        if (hit) func_130011_c(entityIn);
        return hit;
    }

    @Override
    public SoundCategory func_184176_by() { return SoundCategory.HOSTILE; }
}

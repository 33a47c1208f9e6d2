// Stand-in for Minecraft 1.12.2's EntityLiving (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity;


import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    /** tasks, targetTasks */
    public final EntityAITasks field_70714_bg;
    public final EntityAITasks field_70715_bh;
    /** experienceValue */
    protected int field_70728_aV;

    private EntityLivingBase attackTarget;

    public EntityLiving(World worldIn) {
        super(worldIn);
        this.field_70714_bg = new EntityAITasks();
        this.field_70715_bh = new EntityAITasks();
        if (worldIn != null && !worldIn.field_72995_K) this.func_184651_r();
    }

    /** initEntityAI: subclasses add their tasks. */
    protected void func_184651_r() {
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    /** getAttackTarget */
    public EntityLivingBase func_70638_az() { return attackTarget; }

    /** setAttackTarget */
    public void func_70624_b(EntityLivingBase target) { this.attackTarget = target; }

    /** onLivingUpdate: target tasks, then tasks (server only). */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (!field_70170_p.field_72995_K) {
            if (attackTarget != null && !attackTarget.func_70089_S()) attackTarget = null;
            field_70715_bh.func_75774_a();
            field_70714_bg.func_75774_a();
        }
    }

    /** setDropChance: the chance the item in that slot drops on death (equipment drops are not modelled here). */
    public void func_184642_a(EntityEquipmentSlot slot, float chance) {
    }

    /** onInitialSpawn: run by the world for egg and natural spawns. */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
        return livingdata;
    }

    /** processInitialInteract: forwards to processInteract. */
    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        return func_184645_a(player, hand);
    }

    /** processInteract */
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    /** getAmbientSound */
    protected SoundEvent func_184639_G() { return null; }

    /** canDespawn */
    protected boolean func_70692_ba() { return true; }

    /** getMaxSpawnedInChunk */
    public int func_70641_bl() { return 4; }
}

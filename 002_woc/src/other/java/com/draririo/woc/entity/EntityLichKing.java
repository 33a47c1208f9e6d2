/*
 * Hostile boss mob whose state lives in two synced boolean flags, PHASE_TWO and HAS_FROSTMOURNE,
 * kept in the entity's data manager. The first time health falls below 70% of its maximum,
 * func_70636_d switches to phase two and applies long potion effects, then re-adds any that go
 * missing. Spawning puts Frostmourne in the main hand and sets HAS_FROSTMOURNE. func_184206_a uses
 * that flag to equip the sword on the other side. func_70014_b and func_70037_a save and restore
 * both flags.
 */
package com.draririo.woc.entity;

import com.draririo.woc.ModItems;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityLichKing extends EntityMob {

    /**
     * Created through func_187226_a for this class. Both flags start false in func_70088_a and are
     * changed only via func_187227_b.
     */
    private static final DataParameter<Boolean> PHASE_TWO =
            EntityDataManager.func_187226_a(EntityLichKing.class, DataSerializers.field_187198_h);

    private static final DataParameter<Boolean> HAS_FROSTMOURNE =
            EntityDataManager.func_187226_a(EntityLichKing.class, DataSerializers.field_187198_h);

    public EntityLichKing(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.8F, 2.2F);
        this.field_70178_ae = true;
        this.field_70728_aV = 50; // XP al morir
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Registering the defaults here lets isPhaseTwo and the HAS_FROSTMOURNE reads work before
        // anything has been set.
        this.field_70180_af.func_187214_a(PHASE_TWO, false);
        this.field_70180_af.func_187214_a(HAS_FROSTMOURNE, false);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers win when tasks conflict, so swimming (0) overrides the melee attack (1),
        // which in turn overrides wandering and looking around.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.8D));
        this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
        // Retaliating against whatever hurt it takes priority 1 over hunting the nearest player.
        // The empty Class array excludes no attacker types.
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        // super runs first so the base attributes exist before their values are overwritten below.
        super.func_110147_ax();
        // 2000 HP - Boss
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(2000.0D);
        // Movement speed
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        // Knockback resistance
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
        // Attack damage
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(25.0D);
        // Follow range
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(60.0D);
        // Armor
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(25.0D);
        // Armor toughness
        this.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111128_a(12.0D);
    }

    @Override
    public void func_70636_d() {
        // With the 2000 max health set above, the check below fires once health is strictly below
        // 1400 (2000 * 0.7). The isPhaseTwo() guard stops it from firing again.
        super.func_70636_d();

        // Fase 2 automatica a 70% de vida
        if (this.func_110143_aJ() < this.func_110138_aP() * 0.7D && !this.isPhaseTwo()) {
            // setPhaseTwo goes through the data manager, so clients see the new phase too.
            this.setPhaseTwo(true);
            this.func_70691_i(200.0F);

            // Efectos de fase 2
            this.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 999999, 2)); // Strength III
            // Effects last 999999 ticks, and each amplifier is one less than the level in its
            // trailing comment, for example 1 for Resistance II.
            this.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 999999, 1)); // Resistance II
            this.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 999999, 1)); // Speed II

            this.field_70170_p.func_184148_a(null,
                    this.field_70165_t, this.field_70163_u, this.field_70161_v,
                    SoundEvents.field_187855_gD, this.func_184176_by(), 1.5F, 0.5F);

            System.out.println("[WOC] Lich King entro en fase 2!");
        }

        // Renovar efectos de fase 2 si se quitan
        if (this.isPhaseTwo()) {
            // Each effect is checked on its own and re-added only when absent, so an effect that
            // is still active keeps its remaining duration instead of being reset on every call.
            if (!this.func_70644_a(MobEffects.field_76420_g))
                this.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 999999, 2));
            if (!this.func_70644_a(MobEffects.field_76429_m))
                this.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 999999, 1));
            if (!this.func_70644_a(MobEffects.field_76424_c))
                this.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 999999, 1));
        }
    }

    @Override
    public boolean func_70652_k(Entity entityIn) {
        // Debuffs are added only when super reports a hit and the target is living. Misses and
        // non-living targets just return the super result.
        boolean hit = super.func_70652_k(entityIn);
        if (hit && entityIn instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) entityIn;
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 1)); // Slowness II
            target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 0)); // Weakness I
        }
        return hit;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // These early returns skip super entirely, so for these sources no damage is applied and
        // the caller gets false.
        if (source == DamageSource.field_76379_h) return false;       // inmune a caidas
        if (source.func_76347_k()) return false;                       // inmune fuego
        if (source == DamageSource.field_76369_e) return false;        // inmune al ahogamiento
        return super.func_70097_a(source, amount);
    }

    // Sonidos
    @Override
    protected SoundEvent func_184639_G() { return SoundEvents.field_187925_gy; }
    @Override
    protected SoundEvent func_184601_bQ(DamageSource ds) { return SoundEvents.field_187851_gB; }
    @Override
    protected SoundEvent func_184615_bR() { return SoundEvents.field_187849_gA; }

    @Override
    protected float func_70599_aP() { return 1.5F; }
    @Override
    public float func_70647_i() { return 0.7F; } // voz grave

    @Override
    public boolean func_184222_aU() { return false; }
    @Override
    public void func_180430_e(float distance, float damageMultiplier) { }
    @Override
    public boolean func_70692_ba() { return false; } // jefe, no desaparece

    @Override
    public int func_70641_bl() { return 1; } // uno por chunk

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // Frostmourne garantizado
        this.func_70099_a(new ItemStack(ModItems.frostmourne), 1.0F);

        // Extra loot
        int diamondCount = 3 + this.field_70146_Z.nextInt(lootingModifier + 1);
        // diamondCount is 3 + nextInt(lootingModifier + 1). lootingModifier 0 always gives 3, and
        // lootingModifier 3 gives 3 to 6. nextInt needs a positive bound, so lootingModifier must
        // be at least 0.
        for (int i = 0; i < diamondCount; ++i)
            this.func_145779_a(Items.field_151045_i, 1);

        // Same scheme with base 2, so lootingModifier 2 yields 2 to 4, each dropped as a separate
        // single item.
        int emeraldCount = 2 + this.field_70146_Z.nextInt(lootingModifier + 1);
        for (int i = 0; i < emeraldCount; ++i)
            this.func_145779_a(Items.field_151166_bC, 1);

        // Raro: Nether Star
        if (this.field_70146_Z.nextFloat() < 0.25F)
            this.func_145779_a(Items.field_151156_bN, 1);
    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        livingdata = super.func_180482_a(difficulty, livingdata);
        this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
        // Setting the synced flag is what lets func_184206_a equip the sword on the other side.
        this.field_70180_af.func_187227_b(HAS_FROSTMOURNE, true);
        return livingdata;
    }

    @Override
    public void func_184206_a(DataParameter<?> key) {
        super.func_184206_a(key);
        // Acts only on HAS_FROSTMOURNE changes when field_72995_K is set on field_70170_p. It
        // equips a fresh stack only if the flag is true and the main hand is empty, so an item
        // already held is never replaced.
        if (HAS_FROSTMOURNE.equals(key) && this.field_70170_p.field_72995_K) {
            if (this.field_70180_af.func_187225_a(HAS_FROSTMOURNE)
                    && this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) {
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("PhaseTwo", this.isPhaseTwo());
        compound.func_74757_a("HasFrostmourne", this.field_70180_af.func_187225_a(HAS_FROSTMOURNE));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A missing key reads as false, so an entity saved without these tags loads in phase one
        // without the flag.
        this.setPhaseTwo(compound.func_74767_n("PhaseTwo"));
        boolean hasFrostmourne = compound.func_74767_n("HasFrostmourne");
        this.field_70180_af.func_187227_b(HAS_FROSTMOURNE, hasFrostmourne);
        // Only an empty main hand is refilled, so an item restored by super is kept.
        if (hasFrostmourne && this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b())
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
    }

    /**
     * Both accessors go through the data manager rather than a field, so the phase is shared
     * between server and clients.
     */
    public boolean isPhaseTwo() {
        return this.field_70180_af.func_187225_a(PHASE_TWO);
    }
    public void setPhaseTwo(boolean phase) {
        this.field_70180_af.func_187227_b(PHASE_TWO, phase);
    }
}

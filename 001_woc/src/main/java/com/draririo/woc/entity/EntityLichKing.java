/*
 * Defines a boss mob that holds a mod sword, keeps two synced boolean flags (second phase and
 * sword held) and drops a fixed loot set. Once health falls below half, the phase flag flips a
 * single time, giving a heal, buffs and a sound. After that, each living update keeps a speed
 * effect on it. The sword flag is set at spawn so the sword can be put back into an empty main
 * hand on the client after sync and on the server after load. Both flags are saved to and read
 * back from NBT.
 */
package com.draririo.woc.entity;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCConfig;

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
import net.minecraft.inventory.EntityEquipmentSlot;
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
     * Synced flag read by isPhaseTwo. It is registered with a false default, so a newly spawned
     * boss starts in phase one.
     */
    private static final DataParameter<Boolean> PHASE_TWO = EntityDataManager.func_187226_a(EntityLichKing.class, DataSerializers.field_187198_h);
    /**
     * Synced flag set to true at spawn. The client watches it and refills an empty main hand with
     * the sword.
     */
    private static final DataParameter<Boolean> HAS_FROSTMOURNE = EntityDataManager.func_187226_a(EntityLichKing.class, DataSerializers.field_187198_h);

    public EntityLichKing(World worldIn) {
        super(worldIn);
        // Hitbox is 0.8 blocks wide and 2.2 blocks tall.
        this.func_70105_a(0.8F, 2.2F);
        this.field_70178_ae = true;
        this.field_70728_aV = 50;
        // Frostmourne always drops as loot below, so the held one never drops as equipment.
        this.func_184642_a(EntityEquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Both parameters have to be registered here, before anything reads or writes them through
        // the data manager.
        this.field_70180_af.func_187214_a(PHASE_TWO, false);
        this.field_70180_af.func_187214_a(HAS_FROSTMOURNE, false);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers take precedence: swimming first, then the melee chase at base speed, then
        // wandering, watching players within 8 blocks, and idle looking.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.8D));
        this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
        // Target selection retaliates first against whoever hurt it, otherwise it picks the
        // nearest player it can see.
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Health and damage come from the config, so a changed config value only affects entities
        // whose attributes are created after the change.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(WOCConfig.lichKingHealth);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D); // Velocidad normal
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D); // Resistencia al empuje
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(WOCConfig.lichKingDamage);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D); // Rango de visión mejorado
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(15.0D); // Armadura/Defensa buffeada
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();

        // Phase 2 logic (Frostmourne unleash) at 50% HP
        if (this.func_110143_aJ() < this.func_110138_aP() * 0.5D && !this.isPhaseTwo()) {
            this.setPhaseTwo(true);
            // The heal can push health back above half. That has no effect, because from now on
            // the flag, not health, decides phase behaviour.
            this.func_70691_i(20.0F); // Curación instantánea al cambiar de fase
            // Durations are in ticks, so 200 is 10 seconds at 20 ticks per second. Amplifier 1
            // means level II.
            this.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 200, 1)); // Fuerza II
            this.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 200, 0)); // Regeneración
            // A null player makes the sound play for every nearby player, at the lowered pitch
            // 0.7.
            this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187855_gD, this.func_184176_by(), 1.0F, 0.7F);
        }

        // Continuous effects in Phase 2
        if (this.isPhaseTwo()) {
            // Speed is reapplied only when it is missing, so the 100-tick effect is renewed after
            // it runs out rather than reset on every update.
            if (!this.func_70644_a(MobEffects.field_76424_c)) {
                this.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 1)); // Velocidad II permanente
            }
        }
    }

    @Override
    public boolean func_70652_k(Entity entityIn) {
        // The debuffs apply only when the base attack reports a hit and the target is living. Both
        // last 100 ticks.
        boolean hit = super.func_70652_k(entityIn);
        if (hit && entityIn instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) entityIn;
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 1)); // Lentitud II
            target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 0)); // Debilidad I
        }
        return hit;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Returning false cancels the damage completely. The fire check covers any source flagged
        // as fire, not one specific source.
        if (source == DamageSource.field_76379_h) return false; // No caída
        if (source.func_76347_k()) return false; // No fuego
        if (source == DamageSource.field_76369_e) return false; // No ahogamiento

        return super.func_70097_a(source, amount);
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187925_gy; // Lich voice
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource ds) {
        return SoundEvents.field_187851_gB; // Lich hurt
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187849_gA; // Lich death
    }

    @Override
    protected float func_70599_aP() {
        return 1.5F; // Volumen de sonido elevado
    }

    @Override
    public float func_70647_i() {
        return 0.7F;
    }

    @Override
    public boolean func_184222_aU() {
        return false; // Cuenta como jefe
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        // Inmune a daño de caída
    }

    @Override
    public boolean func_70692_ba() {
        return false;
    }

    public int func_70641_bl() {
        return 1; // Máximo uno por chunk
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // The sword is dropped 1 block above the boss whatever the looting level, and the held
        // copy drops nothing.
        this.func_70099_a(new ItemStack(ModItems.frostmourne), 1.0F); // SIEMPRE suelta Frostmourne

        // Loot de diamantes
        int diamondCount = 3 + this.field_70146_Z.nextInt(lootingModifier + 1);
        for (int i = 0; i < diamondCount; ++i) {
            this.func_145779_a(Items.field_151045_i, 1);
        }
        // Esmeraldas
        int emeraldCount = 2 + this.field_70146_Z.nextInt(lootingModifier + 1);
        for (int i = 0; i < emeraldCount; ++i) {
            this.func_145779_a(Items.field_151166_bC, 1);
        }
        // Raro: Nether Star
        if (this.field_70146_Z.nextFloat() < 0.25F) {
            this.func_145779_a(Items.field_151156_bN, 1);
        }
    }

    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        // The base spawn setup runs first, then the sword replaces whatever it put in the main
        // hand. The flag is set afterwards so clients can restore the sword.
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
        this.field_70180_af.func_187227_b(HAS_FROSTMOURNE, true);
        return data;
    }

    @Override
    public void func_184206_a(DataParameter<?> key) {
        super.func_184206_a(key);
        // Client side only. It refills only an empty hand, so a sword that already arrived through
        // equipment sync is left as is.
        if (HAS_FROSTMOURNE.equals(key) && this.field_70170_p.field_72995_K) {
            if (this.field_70180_af.func_187225_a(HAS_FROSTMOURNE) && this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) {
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // These keys have to match the ones read back when loading.
        compound.func_74757_a("PhaseTwo", this.isPhaseTwo());
        compound.func_74757_a("HasFrostmourne", this.field_70180_af.func_187225_a(HAS_FROSTMOURNE));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Missing keys read as false, so an entity saved without them loads in phase one and
        // without the sword flag.
        this.setPhaseTwo(compound.func_74767_n("PhaseTwo"));
        boolean hasFrostmourne = compound.func_74767_n("HasFrostmourne");
        this.field_70180_af.func_187227_b(HAS_FROSTMOURNE, hasFrostmourne);
        // The base read has already restored equipment, so the sword is added only if the hand
        // came back empty.
        if (hasFrostmourne && this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) {
             this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
        }
    }

    /**
     * Reads the synced value, so the phase is visible on both client and server.
     */
    public boolean isPhaseTwo() {
        return this.field_70180_af.func_187225_a(PHASE_TWO);
    }

    public void setPhaseTwo(boolean phase) {
        this.field_70180_af.func_187227_b(PHASE_TWO, phase);
    }
}

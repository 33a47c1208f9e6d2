/*
 * Defines a hostile melee mob whose health and attack come from WOCConfig. It heals itself on a
 * countdown, applies two potion effects to living targets it hits, ignores two kinds of damage,
 * and drops ModItems.ashbringer plus random valuables on death. It is handed an ashbringer during
 * spawn setup and given one again on load if its main hand is empty. regenCooldown is kept only in
 * memory, so it restarts at 100 after a reload. A lightning bolt marks its first appearance in a
 * world.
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
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityTirion extends EntityMob {

    /**
     * Updates left before the next heal attempt, counted down in func_70636_d.
     */
    private int regenCooldown = 100;

    public EntityTirion(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.6F, 1.8F);
        this.field_70178_ae = true;
        this.field_70728_aV = 80;
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers win among conflicting tasks, so swimming at 0 outranks melee at 1, which
        // outranks wandering and looking around.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.8D));
        this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
        
        // Targets whoever hurt it (priority 1) before falling back to the nearest player (priority
        // 2).
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Base values are read from WOCConfig when this method runs, so if the config has not
        // loaded by then the static defaults of 600 and 15 apply.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(WOCConfig.tirionHealth);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.5D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(WOCConfig.tirionDamage);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111128_a(8.0D);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();

        // Heals on the server once the cooldown runs out, then restarts it
        if (!this.field_70170_p.field_72995_K && regenCooldown <= 0) {
            // The cooldown resets even when health is already full, so a full-health mob waits
            // another full countdown. Starting from 100, it takes 100 decrements to reach 0 and
            // the heal fires on the next update, so heals are 101 updates apart.
            if (this.func_110143_aJ() < this.func_110138_aP()) {
                this.func_70691_i(10.0F);
                for (int i = 0; i < 5; ++i) {
                    // Each of the five particles sits within ±0.75 of the position horizontally,
                    // because (random − 0.5) × 1.5 spans −0.75 to 0.75. It rises 0 to 2 above the
                    // feet and drifts upward at 0.1.
                    this.field_70170_p.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                        this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D,
                        this.field_70163_u + this.field_70146_Z.nextDouble() * 2.0D,
                        this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D,
                        0, 0.1D, 0, new int[0]);
                }
            }
            regenCooldown = 100;
        } else {
            // Counts down on every update that does not take the heal branch.
            regenCooldown--;
        }

        // Client-side ambient effect: one particle per update, drifting up at half the speed of
        // the heal burst.
        if (this.field_70170_p.field_72995_K) {
            this.field_70170_p.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D,
                this.field_70163_u + this.field_70146_Z.nextDouble() * 2.0D,
                this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D,
                0, 0.05D, 0, new int[0]);
        }
    }

    @Override
    public boolean func_70652_k(Entity entityIn) {
        // The extra effects apply only when the parent attack reports a hit and the target is a
        // living entity. The parent's result is returned unchanged either way.
        boolean hit = super.func_70652_k(entityIn);
        if (hit) {
            if (entityIn instanceof EntityLivingBase) {
                EntityLivingBase target = (EntityLivingBase) entityIn;
                // Both effects last 100 ticks. The second uses amplifier 1, one level above the
                // first.
                target.func_70690_d(new PotionEffect(MobEffects.field_188423_x, 100, 0));
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1));
            }
        }
        return hit;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Returning false before the parent runs means these sources never lower health.
        if (source == DamageSource.field_76379_h) {
            return false;
        }
        if (source.func_76347_k()) {
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187915_go;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187800_eb;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187798_ea;
    }

    @Override
    protected float func_70599_aP() {
        return 1.0F;
    }

    @Override
    public float func_70647_i() {
        return 0.9F;
    }

    @Override
    public boolean func_184222_aU() {
        return false;
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    @Override
    public boolean func_70692_ba() {
        return false;
    }

    @Override
    public int func_70641_bl() {
        return 1;
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // One ashbringer drops on every death, whatever the looting level.
        this.func_70099_a(new ItemStack(ModItems.ashbringer), 1.0F);
        
        // nextInt(lootingModifier + 2) yields 0 through lootingModifier + 1. With no looting that
        // gives 5 or 6; with looting 3 it gives 5 to 9. Emeralds follow the same rule from a base
        // of 3.
        int diamonds = 5 + this.field_70146_Z.nextInt(lootingModifier + 2);
        for (int i = 0; i < diamonds; ++i) this.func_145779_a(Items.field_151045_i, 1);
        
        int emeralds = 3 + this.field_70146_Z.nextInt(lootingModifier + 2);
        for (int i = 0; i < emeralds; ++i) this.func_145779_a(Items.field_151166_bC, 1);
        
        // A single stack of 2 of this item, independent of looting.
        this.func_145779_a(Items.field_151153_ao, 2);
    }

    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        // Equipping after the parent call means this stack is what the main hand holds when setup
        // returns.
        this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.ashbringer));
        return data;
    }
    
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Strikes lightning where it appears, once: the saved flag keeps reloads from striking again
        if (!field_70170_p.field_72995_K && !this.getEntityData().func_74767_n("WocLightning")) {
            this.getEntityData().func_74757_a("WocLightning", true);
            EntityLightningBolt bolt = new EntityLightningBolt(field_70170_p, field_70165_t, field_70163_u, field_70161_v, false);
            field_70170_p.func_72942_c(bolt);
        }
    }
    
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Only the parent's data is written, so regenCooldown is not stored.
        super.func_70014_b(compound);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A stored main hand that is empty gets a fresh ashbringer. Any other held item is left as
        // loaded.
        if (this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) {
             this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.ashbringer));
        }
    }
}

/*
 * Defines a hostile mob that hunts players, heals itself in periodic bursts and always drops an
 * Ashbringer plus random counts of two item types. Health and attack damage come from WOCConfig
 * when attributes are built. A countdown in the living update heals 10 points on a 101-tick cycle
 * while below maximum. Each landed melee hit adds two timed potion effects. The held Ashbringer is
 * set at spawn setup and again after an NBT load that finds the main hand empty. Its equipment
 * drop chance of 0 leaves the loot method as the only source of the item.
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
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityTirion extends EntityMob {

    /**
     * Counts down once per living update. At 0 or below, where field_72995_K is false, the heal
     * step runs and it resets to 100. That makes a 101-tick cycle: 100 decrements, then the heal
     * tick. It isn't written to NBT, so a reloaded Tirion starts again at 100.
     */
    private int regenCooldown = 100;

    public EntityTirion(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.6F, 1.8F);
        this.field_70178_ae = true;
        this.field_70728_aV = 80;
        // Ashbringer always drops as loot, so the held one never drops as equipment.
        this.func_184642_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.8D));
        this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));

        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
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
        
        // The counter resets to 100 even when health is full. So a Tirion hurt one tick after a
        // reset waits about 100 ticks for its first heal.
        if (!field_70170_p.field_72995_K && regenCooldown <= 0) {
            if (this.func_110143_aJ() < this.func_110138_aP()) {
                this.func_70691_i(10.0F);
                // Partículas solares
                for (int i = 0; i < 5; ++i) {
                    ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.SPELL_INSTANT, 
                        field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 1.5, 
                        field_70163_u + field_70146_Z.nextDouble() * 2.0, 
                        field_70161_v + (field_70146_Z.nextDouble() - 0.5) * 1.5, 
                        0, 0, 0.1, 0, 1.0);
                }
            }
            regenCooldown = 100;
        } else {
            // This branch also runs wherever field_72995_K is true, so that side's counter keeps
            // falling below zero and never heals.
            regenCooldown--;
        }
        
        // One particle per update on the field_72995_K side, independent of the heal timer, so the
        // glow never pauses.
        if (field_70170_p.field_72995_K) {
             field_70170_p.func_175688_a(EnumParticleTypes.SPELL_INSTANT, 
                this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D, 
                this.field_70163_u + this.field_70146_Z.nextDouble() * 2.0D, 
                this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D, 
                0.0D, 0.05D, 0.0D);
        }
    }

    /**
     * Effects go only to living targets and only after super reports a landed hit. Both last 100
     * ticks; the second is at amplifier 1, level II.
     */
    @Override
    public boolean func_70652_k(Entity entityIn) {
        boolean hit = super.func_70652_k(entityIn);
        if (hit) {
            if (entityIn instanceof EntityLivingBase) {
                EntityLivingBase target = (EntityLivingBase) entityIn;
                target.func_70690_d(new PotionEffect(MobEffects.field_188423_x, 100, 0));
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1));
            }
        }
        return hit;
    }

    /**
     * The field_76379_h source is refused by identity, and any source with func_76347_k() true is
     * refused before super sees it.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (source == DamageSource.field_76379_h) return false;
        if (source.func_76347_k()) return false;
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
        // No recibe daño por caída
    }

    @Override
    public boolean func_70692_ba() {
        return false;
    }

    @Override
    public int func_70641_bl() {
        return 1;
    }

    /**
     * The Ashbringer drops every time, regardless of either flag. The diamonds count is 5 +
     * nextInt(lootingModifier + 2): 5 or 6 at looting 0, 5 to 9 at looting 3. The emeralds count
     * uses the same spread from 3. Each unit drops as its own one-item stack.
     */
    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        this.func_70099_a(new ItemStack(ModItems.ashbringer), 1.0F);
        int diamonds = 5 + field_70146_Z.nextInt(lootingModifier + 2);
        for (int i = 0; i < diamonds; ++i) {
            this.func_145779_a(Items.field_151045_i, 1);
        }
        int emeralds = 3 + field_70146_Z.nextInt(lootingModifier + 2);
        for (int i = 0; i < emeralds; ++i) {
            this.func_145779_a(Items.field_151166_bC, 1);
        }
        this.func_145779_a(Items.field_151153_ao, 2);
    }

    /**
     * Equips the Ashbringer after super's setup has run, so this assignment is the one that holds
     * for the main hand.
     */
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.ashbringer));
        return data;
    }
    
    /**
     * A 30-particle burst spread ±1.5 horizontally and 0 to 3 upward, sent only where
     * field_72995_K is false.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!field_70170_p.field_72995_K) {
            // Explosion de luz
            for (int i = 0; i < 30; ++i) {
                 ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.SPELL_INSTANT, 
                    field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 3.0, 
                    field_70163_u + field_70146_Z.nextDouble() * 3.0, 
                    field_70161_v + (field_70146_Z.nextDouble() - 0.5) * 3.0, 
                    0, 0, 0.2, 0, 1.0);
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
    }

    /**
     * After super restores the entity, an empty main hand gets a fresh Ashbringer. Any other held
     * item is left in place.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (this.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) {
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.ashbringer));
        }
    }
}

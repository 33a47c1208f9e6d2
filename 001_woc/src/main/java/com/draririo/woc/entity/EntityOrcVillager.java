/*
 * Defines a hostile mob that acts as a faction-aware village inhabitant. On its first update where
 * field_72995_K is false, it rolls a variant from 1 to 4 and stores it in the synced VARIANT
 * parameter. That variant then sets the held item, the custom name, the texture path and the shop
 * opened on interaction. Player handling goes through the RPG capability: attacks from Horde-race
 * players are refused, and those players are dropped as targets and can use the shops.
 * Alliance-race players nearby are picked up by a periodic scan and targeted. The variant is saved
 * in NBT under "Variant", and loading it re-applies the item and name.
 */
package com.draririo.woc.entity;

import com.google.common.base.Predicate;
import com.draririo.woc.economy.MerchantNetwork;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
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
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityOrcVillager extends EntityMob {

    /**
     * Variant is 0 until rolled; 1 to 4 select the role used by equipWeapon, setName, getTexture
     * and the interaction switch.
     */
    private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(EntityOrcVillager.class, DataSerializers.field_187192_b);

    public EntityOrcVillager(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.6F, 1.95F);
    }

    /**
     * Registering VARIANT with default 0 here is what lets getVariant, the first-update roll and
     * the NBT read use it.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(VARIANT, 0);
    }

    /**
     * Lower priority numbers win in both goal lists: swimming first, then melee on the current
     * target, slow wandering at 0.6, watching players within 8, then idle looking.
     */
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
        // Vagabundo lento por sus tierras
        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.6D));
        this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));

        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        // Any EntityMob except another orc or an orc quest giver, which refuses orc hits, qualifies.
        // The null check matters because the argument is @Nullable.
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityMob.class, 0, true, false, new Predicate<EntityMob>() {
            @Override
            public boolean apply(@Nullable EntityMob target) {
                if (target == null) {
                    return false;
                }
                else if (target instanceof EntityOrcVillager) {
                    return false;
                } else if (target instanceof EntityOrcQuestGiver) {
                    return false;
                } else {
                    return true; // Atacar a otros monstruos si se acercan (zombis normales, etc)
                }
            }
        }));
    }

    // --- PROTECCIÓN CONTRA ATAQUES JUGADORES HORDA Y PACIFICIDAD ---
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // A null attacker skips every check below and reaches the default handling at the end.
        Entity attacker = source.func_76346_g();
        
        // Returning false refuses the damage, so one orc's hits never lower another orc's health.
        if (attacker instanceof EntityOrcVillager) {
            return false;
        }
        
        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            if (player.func_184812_l_() || player.func_175149_v()) return false;
            
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            // Players without the capability, or who haven't chosen a race, fall through and
            // damage the orc normally; only a Horde race blocks it.
            if (rpg != null && rpg.hasChosenRaceClass()) {
                if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_HORDE) {
                    // The message appears only where field_72995_K is false and the player's
                    // field_70173_aa is a multiple of 40, so repeated swings give at most one line
                    // per 40 ticks; the damage is refused either way.
                    if (!field_70170_p.field_72995_K && player.field_70173_aa % 40 == 0) {
                        player.func_145747_a(new TextComponentString("§c§oEl orco bloquea tu ataque: §r§c¡Somos de la misma Horda, hermano!"));
                    }
                    return false;
                }
            }
        }
        return super.func_70097_a(source, amount);
    }

    /**
     * The update scan and the interaction handler both set targets through here. An orc or Horde
     * player makes it return without calling super, so the previous target stays. A null target
     * passes both checks and reaches super unchanged.
     */
    @Override
    public void func_70624_b(@Nullable EntityLivingBase target) {
        if (target instanceof EntityOrcVillager) return;
        if (target instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) target;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.hasChosenRaceClass()) {
                if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_HORDE) {
                    return; // No atacar a un hermano de Horda
                }
            }
        }
        super.func_70624_b(target);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(60.0D); // Más resistente que un humano
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(8.0D); 
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(8.0D);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Iniciar variante si no tiene
        if (!field_70170_p.field_72995_K && getVariant() == 0) {
            int randomVariant = 1 + field_70146_Z.nextInt(4); 
            this.field_70180_af.func_187227_b(VARIANT, randomVariant);
            equipWeapon(randomVariant);
            setName(randomVariant);
        }
        
        // Buscador de jugadores de la Alianza
        if (!field_70170_p.field_72995_K && func_70638_az() == null && field_70170_p.func_82737_E() % 20 == 0) {
            // Buscar Alianzas a menos de 15 bloques
            List<EntityPlayer> players = field_70170_p.func_72872_a(EntityPlayer.class, new AxisAlignedBB(this.field_70165_t - 15, this.field_70163_u - 5, this.field_70161_v - 15, this.field_70165_t + 15, this.field_70163_u + 5, this.field_70161_v + 15));
            for (EntityPlayer player : players) {
                if (player.func_184812_l_() || player.func_175149_v()) continue;
                
                IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
                if (rpg != null && rpg.hasChosenRaceClass()) {
                    if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_ALLIANCE) { // Si es Alianza
                        // Alliance players pass the Horde check in the overridden setter, so this
                        // call always takes effect.
                        this.func_70624_b(player); // ¡A por ellos, guerrero sin Honor!
                        break;
                    }
                }
            }
        }
    }

    // --- INTERACCIÓN COMERCIAL Y DIPLOMACIA ---
    @Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        // The exchange runs only where field_72995_K is false and the player is an EntityPlayerMP,
        // which the shop call needs. Every path returns true, so the interaction counts as handled
        // even when refused.
        if (!this.field_70170_p.field_72995_K && player instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            
            if (rpg == null || !rpg.hasChosenRaceClass()) {
                player.func_145747_a(new TextComponentString("§cEl orco te mira con desconfianza. Debes elegir tu raza primero."));
                return true; // Evitar abrir comercios
            }
            
            // Any chosen race outside FACTION_HORDE ends up here, not just Alliance ones, and gets
            // scolded and targeted.
            if (RPGClasses.getFactionForRace(rpg.getRace()) != RPGClasses.FACTION_HORDE) {
                 // Si no es horda... ¡Atacar a los jugadores Alianza en cuanto interactúen!
                 player.func_145747_a(new TextComponentString("§c§l§oEl orco gruñe: §r§c¡Alianza perro! ¡Fuera de mi aldea!"));
                 this.func_70624_b(player);
                 return true;
            }

            // Variante especifica
            int variant = this.getVariant();
            // 3 is the fallback: a variant of 0, as on an orc not yet rolled, matches no case and
            // opens the general shop. Variant 4 returns before any shop opens.
            int merchantType = 3; 
            
            switch (variant) {
                case 1: // Armero
                    merchantType = 1;
                    break;
                case 2: // Tabernero
                    merchantType = 2;
                    break;
                case 3: // Mercader (tienda general)
                    merchantType = 3;
                    break;
                case 4: // Guerrero, simplemente gruñe
                    player.func_145747_a(new TextComponentString("§a§l§oEl guerrero orco: §r§a¡Lok'tar ogar! Habla con los mercaderes de la aldea."));
                    return true;
            }
            
            MerchantNetwork.openMerchantGui(mp, merchantType);
        }
        return true;
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187910_gj;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187912_gl;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187911_gk;
    }

    @Override
    public float func_70647_i() {
        return 0.8F;
    }

    @Override
    public boolean func_70692_ba() {
        return false; // Son habitantes del mapa, no deben despawnear.
    }

    /**
     * Super is called when field_72995_K is true, when func_110143_aJ() is at or below 0, or on
     * any difficulty except PEACEFUL. Only a living orc on PEACEFUL with field_72995_K false
     * ignores the call.
     */
    @Override
    public void func_70106_y() {
        // EntityMob removes itself on every server tick on peaceful. There an orc goes only once dead.
        if (this.field_70170_p.field_72995_K || this.func_110143_aJ() <= 0.0F
                || this.field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL) super.func_70106_y();
    }

    @Override
    public int func_70641_bl() {
        return 5; // Máximo 5 orcos por chunk.
    }

    /**
     * Three independent rolls: 50% for 1 or 2 of field_151078_bh, 30% for one field_151042_j, 10%
     * for one field_151043_k. Neither argument is used, and about 31% of deaths (0.5 × 0.7 × 0.9)
     * drop nothing.
     */
    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        if (this.field_70146_Z.nextFloat() < 0.5f) this.func_145779_a(Items.field_151078_bh, 1 + this.field_70146_Z.nextInt(2));
        if (this.field_70146_Z.nextFloat() < 0.3f) this.func_145779_a(Items.field_151042_j, 1);
        if (this.field_70146_Z.nextFloat() < 0.1f) this.func_145779_a(Items.field_151043_k, 1);
    }

    /**
     * Variants outside 1 to 4 match no case and leave the hand as it was.
     */
    private void equipWeapon(int variant) {
        switch (variant) {
            case 1: // Armero
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151036_c));
                break;
            case 2: // Tabernero
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151040_l));
                break;
            case 3: // Mercader
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151049_t));
                break;
            case 4: // Guerrero
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151035_b));
                break;
        }
    }

    /**
     * Variant v maps to names[v - 1]; for example, 2 gives "Tabernero Orco" behind the §a
     * formatting code. Other values leave the name unchanged.
     */
    private void setName(int variant) {
        String[] names = {"Armero Orco", "Tabernero Orco", "Mercader Orco", "Guerrero Orco"};
        if (variant >= 1 && variant <= 4) {
            this.func_96094_a("§a" + names[variant - 1]);
        }
    }
    
    public int getVariant() {
        return this.field_70180_af.func_187225_a(VARIANT);
    }
    
    /**
     * Clamps to 1..4, so an unrolled orc (0) renders with orc_npc_1.png.
     */
    public ResourceLocation getTexture() {
        int v = getVariant();
        if (v < 1) v = 1;
        if (v > 4) v = 4;
        return new ResourceLocation("woc", "textures/entity/orc_npc_" + v + ".png");
    }
    
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("Variant", this.getVariant());
    }
    
    /**
     * A compound without the key yields 0, and the orc then rolls on its next update. A positive
     * value re-applies that variant's item and name. A negative one, say -2, is stored as is and
     * never re-rolled, because only 0 triggers the roll. Such an orc is textured as 1 and opens
     * shop type 3.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        int v = compound.func_74762_e("Variant");
        this.field_70180_af.func_187227_b(VARIANT, v);
        if (v > 0) {
            equipWeapon(v);
            setName(v);
        }
    }
}

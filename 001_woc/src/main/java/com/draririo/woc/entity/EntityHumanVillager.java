/*
 * Runs a faction-aware villager mob whose synced variant, rolled once on the server, chooses its
 * held item, its name and what interaction does. Variants 1 to 3 open merchant types 1 to 3, and
 * variant 4 only chats. Targets come from three sources: the retaliation task, a task that
 * searches for nearby mobs, and a once-a-second tick scan for FACTION_HORDE players. All three
 * feed the target method, which refuses villagers and FACTION_ALLIANCE players. The damage handler
 * applies the same refusal to incoming hits. The variant is saved as "Variant", and a nonzero
 * value reapplies the item and name on load.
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

/**
 * Villager mob whose variant, 1 to 4, decides its weapon, name and merchant screen. It fights mobs
 * and hunts faction 2 players. It never targets faction 1 players, other villagers or human quest
 * givers.
 */
public class EntityHumanVillager extends EntityMob {

    /**
     * Synced integer in which 0 means not yet rolled. It is set to a value from 1 to 4 once on the
     * server and saved under "Variant".
     */
    private static final DataParameter<Integer> VARIANT =
            EntityDataManager.func_187226_a(EntityHumanVillager.class, DataSerializers.field_187192_b);

    public EntityHumanVillager(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Registered at 0 so the first server tick sees an unrolled villager and rolls one.
        this.field_70180_af.func_187214_a(VARIANT, 0);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // The attack task at priority 1 outranks wandering and watching, so a villager with a
        // target stops idling.
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.6D));
        this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
        // Retaliation at priority 1 outranks the mob search at priority 2. Because the search is
        // limited to EntityMob, it never picks players; Horde players come from the tick scan
        // instead. Targets chosen by either task still pass through the target method below.
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        // Any EntityMob except other villagers and EntityHumanQuestGiver, which refuses their hits,
        // passes this filter.
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(
                this,
                EntityMob.class,
                0,
                true,
                false,
                new Predicate<EntityMob>() {
                    @Override
                    public boolean apply(@Nullable EntityMob target) {
                        // Without this line a null would pass, since both instanceof tests are
                        // false for null.
                        if (target == null) return false;
                        if (target instanceof EntityHumanVillager) return false;
                        if (target instanceof EntityHumanQuestGiver) return false;
                        return true;
                    }
                }
        ));
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike the quest giver's handler, this one does not refuse hits from
        // EntityHumanQuestGiver. Only villagers, players passing either state check, and allied
        // players are refused.
        Entity attacker = source.func_76346_g();

        if (attacker instanceof EntityHumanVillager) {
            return false;
        }

        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;

            if (player.func_184812_l_() || player.func_175149_v()) {
                return false;
            }

            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.hasChosenRaceClass()) {
                if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_ALLIANCE) {
                    // The message is sent only when the player's tick counter is divisible by 40.
                    // The hit is refused even on ticks when no message is sent.
                    if (!field_70170_p.field_72995_K && player.field_70173_aa % 40 == 0) {
                        player.func_145747_a(new TextComponentString(
                                "§c§oEl humano bloquea tu ataque: "
                                        + "§r§c¡Somos de la misma Alianza, hermano!"));
                    }
                    return false;
                }
            }
        }

        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70624_b(@Nullable EntityLivingBase target) {
        // Every target change passes through here, whether it comes from the AI tasks, the tick
        // scan or interaction. Refusing returns without calling super, so any previous target
        // stays. A null target reaches super, so clearing the target still works.
        if (target instanceof EntityHumanVillager) {
            return;
        }

        if (target instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) target;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            // Players with no capability or no chosen race are accepted, as are FACTION_HORDE
            // players. Only a chosen FACTION_ALLIANCE race is refused.
            if (rpg != null && rpg.hasChosenRaceClass()) {
                if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_ALLIANCE) {
                    return;
                }
            }
        }

        super.func_70624_b(target);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a)
                .func_111128_a(60.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d)
                .func_111128_a(0.3D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e)
                .func_111128_a(8.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b)
                .func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g)
                .func_111128_a(8.0D);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // A variant of 0 means none has been rolled yet. nextInt(4) gives 0 to 3, so the result is
        // 1 to 4; for example, 2 gives the second item and the name "Tabernero Humano". VARIANT is
        // set first, so later ticks skip this block.
        if (!field_70170_p.field_72995_K && getVariant() == 0) {
            int variant = 1 + field_70146_Z.nextInt(4);
            this.field_70180_af.func_187227_b(VARIANT, variant);
            equipWeapon(variant);
            setName(variant);
        }

        // once a second, target the first Horde player within range
        if (!field_70170_p.field_72995_K && func_70638_az() == null) {
            // The scan runs only while the villager has no target, so it never replaces a current
            // one. It is gated on the world's counter, so every villager in that world scans on
            // the same ticks.
            if (field_70170_p.func_82737_E() % 20 == 0) {
                // The box reaches 15 blocks each way horizontally and 5 blocks vertically around
                // the villager, a 30 by 10 by 30 region.
                List<EntityPlayer> players = field_70170_p.func_72872_a(
                        EntityPlayer.class,
                        new AxisAlignedBB(
                                field_70165_t - 15, field_70163_u - 5, field_70161_v - 15,
                                field_70165_t + 15, field_70163_u + 5, field_70161_v + 15
                        )
                );
                // Players are checked in the order the world returns them, and the loop stops at
                // the first FACTION_HORDE match. Players passing either state check, or without a
                // chosen race, are skipped.
                for (EntityPlayer player : players) {
                    if (player.func_184812_l_() || player.func_175149_v()) continue;
                    IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
                    if (rpg != null && rpg.hasChosenRaceClass()) {
                        if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_HORDE) {
                            func_70624_b(player);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        // Only the side with the world flag false and an EntityPlayerMP does any work. The other
        // side returns true without acting.
        if (!field_70170_p.field_72995_K && player instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);

            if (rpg == null || !rpg.hasChosenRaceClass()) {
                player.func_145747_a(new TextComponentString(
                        "§cEl humano te mira con desconfianza. Debes elegir tu raza primero."));
                return true;
            }

            // A player of another faction is told off and then made the target. The target method
            // refuses only FACTION_ALLIANCE players, so this call goes through.
            if (RPGClasses.getFactionForRace(rpg.getRace()) != RPGClasses.FACTION_ALLIANCE) {
                player.func_145747_a(new TextComponentString(
                        "§c§l§oEl humano grita: §r§c¡Horda maldita! ¡Fuera de nuestra aldea!"));
                func_70624_b(player);
                return true;
            }

            int variant = getVariant();
            int merchantType;

            // Variants 1 to 3 map to the merchant type of the same number. Variant 4 sends a chat
            // line and returns before any screen opens. Any other value, such as 0 for a villager
            // read before its roll, falls back to type 3.
            switch (variant) {
                case 1:
                    merchantType = 1;
                    break;
                case 2:
                    merchantType = 2;
                    break;
                case 3:
                    merchantType = 3;
                    break;
                case 4:
                    player.func_145747_a(new TextComponentString(
                            "§a§l§oEl guerrero humano: §r§a¡Por la Alianza! "
                                    + "Habla con los mercaderes de la aldea."));
                    return true;
                default:
                    merchantType = 3;
                    break;
            }

            // Reached for every variant except 4.
            MerchantNetwork.openMerchantGui(mp, merchantType);
        }
        return true;
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187910_gj;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource source) {
        return SoundEvents.field_187912_gl;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187911_gk;
    }

    @Override
    public float func_70647_i() {
        return 1.0F;
    }

    @Override
    public boolean func_70692_ba() {
        return false;
    }

    @Override
    public void func_70106_y() {
        // EntityMob removes itself on every server tick on peaceful. There a villager goes only once dead.
        if (this.field_70170_p.field_72995_K || this.func_110143_aJ() <= 0.0F
                || this.field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL) super.func_70106_y();
    }

    @Override
    public int func_70641_bl() {
        // Returns 5, where EntityHumanQuestGiver returns 1.
        return 5;
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // Three independent rolls: 50% for one or two of the first item, 30% for one of the
        // second, and 10% for one of the third. For example, rolls of 0.2, 0.4 and 0.05 drop the
        // first and third items.
        if (field_70146_Z.nextFloat() < 0.5F) {
            this.func_145779_a(Items.field_151078_bh, 1 + field_70146_Z.nextInt(2));
        }
        if (field_70146_Z.nextFloat() < 0.3F) {
            this.func_145779_a(Items.field_151042_j, 1);
        }
        if (field_70146_Z.nextFloat() < 0.1F) {
            this.func_145779_a(Items.field_151043_k, 1);
        }
    }

    /**
     * A value outside 1 to 4 matches no case and leaves the held item unchanged. This method is
     * called from the first-tick roll and from the NBT read.
     */
    private void equipWeapon(int variant) {
        switch (variant) {
            case 1:
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151040_l));
                break;
            case 2:
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151025_P));
                break;
            case 3:
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151019_K));
                break;
            case 4:
                this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151036_c));
                break;
        }
    }

    private void setName(int variant) {
        String[] names = {
                "Armero Humano",
                "Tabernero Humano",
                "Mercader Humano",
                "Guerrero Humano"
        };
        // The bounds check runs before indexing names by variant minus one, so variant 1 maps to
        // "Armero Humano", and 0 or 5 leave the name unchanged instead of throwing.
        if (variant >= 1 && variant <= 4) {
            this.func_96094_a("§f" + names[variant - 1]);
        }
    }

    public int getVariant() {
        // Reads the synced value, so clients see the rolled variant once it syncs. The value is 0
        // until the first server tick rolls it.
        return this.field_70180_af.func_187225_a(VARIANT);
    }

    public ResourceLocation getTexture() {
        return null;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Saves 0 for a villager that has not rolled yet, and the read method treats that as
        // unrolled.
        compound.func_74768_a("Variant", this.getVariant());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A missing key reads as 0, so the next server tick rolls a fresh variant. A stored value
        // above 0 reapplies the item and name. A value above 4 is kept but matches no case in
        // either helper.
        int v = compound.func_74762_e("Variant");
        this.field_70180_af.func_187227_b(VARIANT, v);
        if (v > 0) {
            equipWeapon(v);
            setName(v);
        }
    }
}

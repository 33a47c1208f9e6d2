/*
 * Defines a quest-giving mob that wanders, watches nearby players and never keeps a target. Its
 * damage handler refuses hits from villagers, from other quest givers, from players who pass
 * either of two player-state checks, and from players whose race maps to FACTION_ALLIANCE. When a
 * player interacts with it, it checks the player's RPG capability and faction, then refreshes
 * collect progress, opens the quest screen and syncs the quest list, in that order. A synced
 * INITIALIZED flag lets the server name and equip the mob on its first tick only. The flag is
 * saved to NBT, so a reload restores the name and item without the first-tick setup running again.
 */
package com.draririo.woc.entity;

import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.QuestSystem;
import com.draririo.woc.rpg.RPGNetwork;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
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
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityHumanQuestGiver extends EntityMob {

    /**
     * Synced boolean that is registered as false and flipped to true once on the server. It is
     * written to and read from the "Initialized" tag, so setup runs once per entity rather than
     * once per load.
     */
    private static final DataParameter<Boolean> INITIALIZED =
            EntityDataManager.func_187226_a(EntityHumanQuestGiver.class, DataSerializers.field_187198_h);

    public EntityHumanQuestGiver(World worldIn) {
        super(worldIn);
        // Uses the same two size values as EntityHumanVillager.
        this.func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // The parameter must be registered here, before any tick or NBT read gets or sets it.
        // Starting at false makes the first server tick perform setup.
        this.field_70180_af.func_187214_a(INITIALIZED, Boolean.FALSE);
    }

    @Override
    protected void func_184651_r() {
        // The task list has no attack task and the mob has no target tasks, so it only swims,
        // wanders at 0.5 speed, watches players within 8 and looks around.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 0.5D));
        this.field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(3, new EntityAILookIdle(this));
    }

    @Override
    protected void func_110147_ax() {
        // Super must register the attributes before the five base values below can be overridden.
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a)
                .func_111128_a(80.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d)
                .func_111128_a(0.25D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e)
                .func_111128_a(0.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b)
                .func_111128_a(16.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g)
                .func_111128_a(15.0D);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Runs only when the world flag is false, the same side that handles interaction. The flag
        // is set before naming and equipping, so the block runs on one tick only. On a reloaded
        // entity the flag is already true from NBT, so the block is skipped.
        if (!field_70170_p.field_72995_K && !this.field_70180_af.func_187225_a(INITIALIZED)) {
            this.field_70180_af.func_187227_b(INITIALIZED, Boolean.TRUE);
            this.func_96094_a("§f§lMisionero Humano");
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151164_bB));
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // The hit is judged by the entity that caused it. A null attacker fails all three
        // instanceof checks and falls through to the normal damage path.
        Entity attacker = source.func_76346_g();

        if (attacker instanceof EntityHumanVillager) {
            return false;
        }

        if (attacker instanceof EntityHumanQuestGiver) {
            return false;
        }

        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;

            // Players passing either check are refused before any race lookup happens.
            if (player.func_184812_l_() || player.func_175149_v()) {
                return false;
            }

            // A missing capability or an unchosen race lets the hit through. Only players with a
            // chosen FACTION_ALLIANCE race are shielded.
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.hasChosenRaceClass()) {
                if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_ALLIANCE) {
                    // The message is sent only when the player's tick counter is a multiple of 40,
                    // so repeated swings do not flood chat. For example, a counter of 120 sends it
                    // and 121 does not. The hit is refused either way.
                    if (!field_70170_p.field_72995_K && player.field_70173_aa % 40 == 0) {
                        player.func_145747_a(new TextComponentString(
                                "§c§oEl Misionero Humano se cubre: "
                                        + "§r§c¡No ataques a tus aliados, hermano!"));
                    }
                    return false;
                }
            }
        }

        // Every other attacker, including players of another faction and other mobs, goes through
        // the normal damage path.
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70624_b(@Nullable EntityLivingBase target) {
        // never attack anyone
    }

    @Override
    public boolean func_70692_ba() {
        return false;
    }

    @Override
    public void func_70106_y() {
        // EntityMob removes itself on every server tick on peaceful. There a quest giver goes only once dead.
        if (this.field_70170_p.field_72995_K || this.func_110143_aJ() <= 0.0F
                || this.field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL) super.func_70106_y();
    }

    @Override
    public int func_70641_bl() {
        return 1;
    }

    @Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        // All work happens only when the world flag is false and the player is an EntityPlayerMP,
        // which the network calls need. Otherwise the method just returns true.
        if (!field_70170_p.field_72995_K && player instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);

            // A null capability or an unchosen race stops here with a message, before the faction
            // lookup, which needs a race.
            if (rpg == null || !rpg.hasChosenRaceClass()) {
                player.func_145747_a(new TextComponentString(
                        "§cEl Misionero Humano te mira: "
                                + "§r§cDebes elegir tu raza antes de pedir misiones."));
                return true;
            }

            // Any faction other than FACTION_ALLIANCE is turned away. Unlike EntityHumanVillager,
            // the player is not made a target.
            if (RPGClasses.getFactionForRace(rpg.getRace()) != RPGClasses.FACTION_ALLIANCE) {
                player.func_145747_a(new TextComponentString(
                        "§c§l§oEl Misionero Humano dice: "
                                + "§r§c¡Horda perro! Mis misiones son para la Alianza!"));
                return true;
            }

            // Collect progress follows the inventory before the list is sent.
            QuestSystem.refreshCollectProgress(mp);

            // The screen is opened before the sync is sent, and both come after the refresh, so
            // the synced list reflects current inventory.
            RPGNetwork.openQuestGUI(mp);
            RPGNetwork.sendQuestSync(mp);
        }
        // Returns true on every branch and on both sides, so even a refused interaction counts as
        // handled.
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
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // A single roll gives a 50% chance of a drop. nextInt(2) yields 0 or 1, so the count is 1
        // or 2.
        if (field_70146_Z.nextFloat() < 0.5F) {
            this.func_145779_a(Items.field_151166_bC, 1 + field_70146_Z.nextInt(2));
        }
    }

    public ResourceLocation getTexture() {
        return null;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Stores the synced flag under the key that the read method below expects.
        compound.func_74757_a("Initialized", this.field_70180_af.func_187225_a(INITIALIZED));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A missing key reads as false, so an entity saved without it is set up again on its next
        // server tick.
        boolean init = compound.func_74767_n("Initialized");
        this.field_70180_af.func_187227_b(INITIALIZED, init);
        // The name and held item are reapplied here because the first-tick block will skip them
        // now that the flag is true.
        if (init) {
            this.func_96094_a("§f§lMisionero Humano");
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151164_bB));
        }
    }
}

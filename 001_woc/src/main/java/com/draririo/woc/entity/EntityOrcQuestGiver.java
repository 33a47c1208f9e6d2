/*
 * Defines a harmless quest-giving mob built on a hostile base class. It never takes a target, and
 * it ignores damage from orc villagers, other quest givers, creative or spectator players, and
 * Horde players. Interacting with it opens the quest screen for Horde players only. A synced
 * initialized flag lets the server set its name and held item once, on the first tick. The flag is
 * saved, and loading a true flag applies the name and item again directly. Before the screen
 * opens, collect-quest progress is refreshed from the player's inventory, and afterwards the quest
 * list is sent.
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

public class EntityOrcQuestGiver extends EntityMob {

    /**
     * False by default. It gates the one-time setup in the tick, and it is saved so the setup is
     * not repeated after a reload.
     */
    private static final DataParameter<Boolean> INITIALIZED = EntityDataManager.func_187226_a(EntityOrcQuestGiver.class, DataSerializers.field_187198_h);

    public EntityOrcQuestGiver(World worldIn) {
        super(worldIn);
        // Hitbox is 0.6 blocks wide and 1.95 blocks tall.
        this.func_70105_a(0.6F, 1.95F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(INITIALIZED, false);
    }

    @Override
    protected void func_184651_r() {
        // Only movement and looking tasks are added and no target tasks, so nothing in its AI
        // starts a fight.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 0.5D));
        this.field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(3, new EntityAILookIdle(this));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(80.0D); // 40 Hearts
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D); // Velocidad
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(0.0D); // Inofensivo
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D); // 16 blocks range
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(15.0D); // Defense buffeada
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Server only. The flag is set before the name and item, so every later tick skips this
        // block.
        if (!this.field_70170_p.field_72995_K && !this.field_70180_af.func_187225_a(INITIALIZED)) {
            this.field_70180_af.func_187227_b(INITIALIZED, true);
            this.func_96094_a("§e§lOrco Misionero");
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151164_bB));
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // The true source is used, so a projectile resolves to whoever fired it.
        Entity attacker = source.func_76346_g();
        
        // Inmune al daño de los aldeanos orcos
        if (attacker instanceof EntityOrcVillager) {
            return false;
        }
        
        // Inmune al daño de otros NPCs de misión
        if (attacker instanceof EntityOrcQuestGiver) {
            return false;
        }

        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            
            // No afecta a Creativo o Espectador
            if (player.func_184812_l_() || player.func_175149_v()) {
                return false;
            }

            // If the capability is null or no race is chosen, the player falls through to normal
            // damage.
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            
            // Inmune al fuego amigo de los Orcos (Horda / faction 2)
            if (rpg != null && rpg.hasChosenRaceClass() && RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_HORDE) {
                if (!this.field_70170_p.field_72995_K) {
                    // The warning is sent only for hits landing on a tick where the player's tick
                    // count is a multiple of 40. Repeated hits therefore produce at most one
                    // message every 40 ticks, and some hit streaks produce none.
                    if (player.field_70173_aa % 40 == 0) {
                        player.func_145747_a(new TextComponentString("§c§oEl Orco Misionero se cubre: §r§c¡No ataques a tus propios aliados, hermano!"));
                    }
                }
                return false;
            }
        }
        
        // All other attackers, such as non-Horde players or hostile mobs, take the normal damage
        // path.
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70624_b(@Nullable EntityLivingBase target) {
        // Nunca fija un objetivo de ataque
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

    public int func_70641_bl() {
        return 1; // Máximo uno por chunk
    }

    @Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        // Work happens only on the server for a server player, but the method returns true on both
        // sides so the click counts as handled.
        if (!this.field_70170_p.field_72995_K && player instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            
            // A player with no race or class chosen gets a message and nothing else.
            if (rpg == null || !rpg.hasChosenRaceClass()) {
                player.func_145747_a(new TextComponentString("§cEl Orco Misionero te mira: §r§cDebes elegir tu raza antes de pedir misiones."));
                return true;
            }
            
            // Verificamos que sea Horda
            if (RPGClasses.getFactionForRace(rpg.getRace()) != RPGClasses.FACTION_HORDE) {
                player.func_145747_a(new TextComponentString("§c§l§oEl Orco Misionero gruñe: §r§c¡Alianza perro! ¡Mis misiones son para la Horda!"));
                return true;
            }

            // Collect progress follows the inventory before the list is sent.
            QuestSystem.refreshCollectProgress(mp);

            RPGNetwork.openQuestGUI(mp);
            RPGNetwork.sendQuestSync(mp);
        }
        return true;
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187910_gj; // Sonido de Orco
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource ds) {
        return SoundEvents.field_187912_gl; // Dolor Orco
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187911_gk; // Muerte Orco
    }

    @Override
    public float func_70647_i() {
        return 0.7F; // Tono muy grueso
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // A 50 percent chance, then one stack of 1 or 2 emeralds. Looting is not used.
        if (this.field_70146_Z.nextFloat() < 0.5F) {
            this.func_145779_a(Items.field_151166_bC, 1 + this.field_70146_Z.nextInt(2)); // Suelta de 1 a 2 esmeraldas opcionales
        }
    }

    /**
     * A fixed texture path in the woc namespace, and not an override.
     */
    public ResourceLocation getTexture() {
        return new ResourceLocation("woc", "textures/entity/orc_npc_4.png");
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // The key has to match the one read in the load method.
        compound.func_74757_a("Initialized", this.field_70180_af.func_187225_a(INITIALIZED));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // A missing key reads false, leaving setup to the first server tick. A true flag applies
        // the name and item here, because the tick block will not run again.
        boolean init = compound.func_74767_n("Initialized");
        this.field_70180_af.func_187227_b(INITIALIZED, init);
        if (init) {
            this.func_96094_a("§e§lOrco Misionero");
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151164_bB));
        }
    }
}

/*
 * Gives each hostile mob a level when it joins the world, scales its stats from that level, and
 * pays the killing player XP and copper coins when it dies. onMobSpawn skips the listed bosses and
 * quest NPCs, gets the level from calculateMobLevel, stores it in the mob's entity data under
 * NBT_LEVEL along with the NBT_SCALED flag, then calls scaleMob and prefixes the name. onMobDeath
 * reads the stored level back through getMobLevel and getMobXP and gives the two bosses fixed
 * rewards. All XP goes through giveXPToPlayer, which applies the race multiplier, handles
 * level-ups up to the cap of 80 and syncs the player to the client.
 */
package com.draririo.woc.rpg;

import com.draririo.woc.economy.ModCoins;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class MobLevelSystem {
    
    /**
     * Key for the stored level; getMobLevel reads it back at death time, so spawn and death must
     * use the same key.
     */
    private static final String NBT_LEVEL = "woc_mob_level";
    /**
     * Marks a mob whose stats were already multiplied; onMobSpawn checks it before scaling so the
     * multipliers are not applied twice.
     */
    private static final String NBT_SCALED = "woc_mob_scaled";
    /**
     * Shared generator for the level spread, the coin roll and the boss trinket chance.
     */
    private static final Random rand = new Random();
    
    @SubscribeEvent
    public static void onMobSpawn(EntityJoinWorldEvent event) {
        // Stops when the world's field_72995_K flag is set, so levels are assigned and stats
        // scaled only when it is false.
        if(event.getWorld().field_72995_K) return;
        Entity entity = event.getEntity();
        
        // Only EntityMob subclasses are levelled; the two bosses below get fixed death rewards
        // instead of scaling.
        if(!(entity instanceof EntityMob)) return;
        if(entity instanceof EntityLichKing) return;
        if(entity instanceof EntityTirion) return;
        // NO aplicar escalado a NPCs de misiones
        if(entity instanceof EntityOrcVillager) return;
        if(entity instanceof EntityOrcQuestGiver) return;
        if(entity instanceof EntityHumanVillager) return;
        if(entity instanceof EntityHumanQuestGiver) return;
        
        EntityMob mob = (EntityMob) entity;
        NBTTagCompound data = mob.getEntityData();
        
        // A mob that joins again already carries the flag and keeps its stored level. Its scaled
        // stats come back with its saved attributes, so it is not scaled a second time.
        if(data.func_74764_b(NBT_SCALED)) {
            int savedLevel = data.func_74762_e(NBT_LEVEL);
            if(!mob.func_145818_k_()) {
                mob.func_96094_a("§a[Lv." + savedLevel + "] §r" + mob.func_70005_c_());
            }
            return;
        }
        
        int mobLevel = calculateMobLevel(mob);
        // The level and flag are written before scaleMob runs, so any later join takes the
        // early-return path above.
        data.func_74768_a(NBT_LEVEL, mobLevel);
        data.func_74757_a(NBT_SCALED, true);
        
        scaleMob(mob, mobLevel);
        // The prefix is written only when func_145818_k_ is false; otherwise the existing name is
        // kept as it is.
        if(!mob.func_145818_k_()) {
            mob.func_96094_a("§a[Lv." + mobLevel + "] §r" + mob.func_70005_c_());
        }
    }
    
    /**
     * Starts from the nearest player's RPG level minus 5 plus a random 0 to 7, then adds the
     * depth, difficulty and mob-type bonuses and clamps to 1..80. Example: a level 20 player and a
     * roll of 3 give 18; a field_70163_u of 30 gives a depth of 34, adding 3; HARD adds 3; a Blaze
     * adds 8, for 32.
     */
    private static int calculateMobLevel(EntityMob mob) {
        int baseLevel = 1;
        
        // With no player returned, or no capability on that player, the base stays 1.
        EntityPlayer nearestPlayer = mob.field_70170_p.func_72890_a(mob, 64.0D);
        if(nearestPlayer != null) {
            IRPGCapability rpg = nearestPlayer.getCapability(RPGCapability.CAPABILITY, null);
            if(rpg != null) {
                // The inner max keeps the base at least 1, but EASY can still take it to -1 before
                // the final clamp.
                baseLevel = Math.max(1, rpg.getLevel() - 5 + rand.nextInt(8));
            }
        }
        
        // The cast truncates; values of 64 or more give no bonus, and each full 10 below 64 adds
        // one level.
        int depth = (int)(64.0D - mob.field_70163_u);
        if(depth > 0) baseLevel += depth / 10;
        
        // Difficulties other than EASY and HARD leave the level unchanged.
        switch(mob.field_70170_p.func_175659_aa()) {
            case EASY: baseLevel = baseLevel - 2; break;
            case HARD: baseLevel = baseLevel + 3; break;
            default: break;
        }
        
        if(mob instanceof EntityWitherSkeleton) baseLevel += 10;
        if(mob instanceof EntityPigZombie) baseLevel += 5;
        if(mob instanceof EntityBlaze) baseLevel += 8;
        if(mob instanceof EntityEnderman) baseLevel += 5;
        if(mob instanceof EntityWitch) baseLevel += 3;
        
        // The final clamp to 1..80 matches the player level cap in giveXPToPlayer.
        return Math.max(1, Math.min(80, baseLevel));
    }
    
    /**
     * Multiplies health, damage and speed by factors that grow with level, and sets armor to a
     * capped bonus. Example at level 10: health ×7.0, damage ×3.5, speed ×1.05, armor 4.0; at
     * level 80 armor would be 32 but is capped at 30.
     */
    private static void scaleMob(EntityMob mob, int level) {
        double hpMultiplier = 1.0D + (level * 0.6D);
        double newHP = mob.func_110138_aP() * hpMultiplier;
        
        IAttributeInstance hpAttr = mob.func_110148_a(SharedMonsterAttributes.field_111267_a);
        if(hpAttr != null) {
            hpAttr.func_111128_a(newHP);
            mob.func_70606_j((float)newHP);
        }
        
        double dmgMultiplier = 1.0D + (level * 0.25D);
        IAttributeInstance dmgAttr = mob.func_110148_a(SharedMonsterAttributes.field_111264_e);
        if(dmgAttr != null) {
            double baseDmg = dmgAttr.func_111125_b();
            // Only a positive base is multiplied; a zero base stays zero.
            if(baseDmg > 0) dmgAttr.func_111128_a(baseDmg * dmgMultiplier);
        }
        
        double speedMultiplier = 1.0D + (level * 0.005D);
        IAttributeInstance speedAttr = mob.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if(speedAttr != null) {
            double baseSpeed = speedAttr.func_111125_b();
            speedAttr.func_111128_a(baseSpeed * speedMultiplier);
        }
        
        IAttributeInstance armorAttr = mob.func_110148_a(SharedMonsterAttributes.field_188791_g);
        if(armorAttr != null) {
            double armorBonus = Math.min(30.0D, level * 0.4D);
            // Armor gets the bonus on its own, not added to or multiplied with the attribute's
            // current value.
            armorAttr.func_111128_a(armorBonus);
        }
    }
    
    /**
     * Mobs that never got a level in onMobSpawn, such as the skipped bosses and NPCs, have no
     * stored level and count as level 1.
     */
    public static int getMobLevel(EntityLivingBase mob) {
        NBTTagCompound data = mob.getEntityData();
        if(data.func_74764_b(NBT_LEVEL)) {
            return data.func_74762_e(NBT_LEVEL);
        }
        return 1;
    }
    
    /**
     * 15 XP per level plus half of func_110138_aP, truncated, with a floor of 5. Example: level 10
     * with 40.0 gives 150 + 20 = 170.
     */
    public static int getMobXP(EntityLivingBase mob) {
        int level = getMobLevel(mob);
        int baseXP = level * 15;
        double hpBonus = mob.func_110138_aP() * 0.5D;
        int total = baseXP + (int) hpBonus;
        return Math.max(5, total);
    }
    
    // ============================================================
    // XP Y DROPS AL MORIR
    // ============================================================
    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // Rewards are handled only when field_72995_K is false on the dead entity's world.
        if(event.getEntityLiving().field_70170_p.field_72995_K) return;
        
        EntityLivingBase mob = event.getEntityLiving();
        EntityPlayerMP player = null;
        
        // The killer is taken from func_76346_g first and from func_76364_f otherwise; if neither
        // is a server player, there is no reward.
        if(event.getSource().func_76346_g() instanceof EntityPlayerMP) {
            player = (EntityPlayerMP) event.getSource().func_76346_g();
        } else if(event.getSource().func_76364_f() instanceof EntityPlayerMP) {
            player = (EntityPlayerMP) event.getSource().func_76364_f();
        }
        
        if(player == null) return;
        
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if(rpg == null) {
            System.err.println("[WOC] RPG capability es null para " + player.func_70005_c_());
            return;
        }
        
        // Boss kills return early with fixed XP and item drops and no coins.
        if(mob instanceof EntityLichKing) {
            giveXPToPlayer(player, 50000);
            CustomItemDropSystem.dropRandomCustomItem(player, 40, 50);
            CustomItemDropSystem.dropRandomCustomItem(player, 40, 50);
            // An even chance of a legendary trinket on top of the two random drops.
            if(rand.nextFloat() < 0.5F) {
                CustomItemDropSystem.dropSpecificItem(player, "trinket_legendary");
            }
            return;
        }
        
        if(mob instanceof EntityTirion) {
            giveXPToPlayer(player, 20000);
            CustomItemDropSystem.dropRandomCustomItem(player, 20, 40);
            return;
        }
        
        // xp is the amount after the race multiplier, or 0 at the level cap, so the message shows
        // what was actually added.
        int xp = giveXPToPlayer(player, getMobXP(mob));
        
        // coins for non-boss mobs
        int mobLevel = getMobLevel(mob);
        // Level × 5 plus 0 to 19 coins: a level 10 mob gives 50 to 69 copper, paid even when the
        // player is at the XP cap.
        int coins = mobLevel * 5 + rand.nextInt(20);
        ModCoins.giveCopper(player, coins);
        player.func_145747_a(new TextComponentString("§b+" + xp + " XP §7| " + ModCoins.formatCoins(coins)));
    }
    
    // ============================================================
    // DAR XP
    // ============================================================
    public static int giveXPToPlayer(EntityPlayerMP player, int amount) {
        // Returns the amount added after the race multiplier, raising the player's level for as
        // long as the stored XP covers the next requirement.
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if(rpg == null) return 0;
        
        // At level 80 the XP pool is emptied and nothing is added, so onMobDeath reports 0.
        if(rpg.getLevel() >= 80) {
            rpg.setXP(0);
            return 0;
        }
        
        // Bonificacion de XP de la raza (humanos +10%); se devuelve la XP sumada para los mensajes
        int added = (int) (amount * RPGClasses.getXpMultiplier(rpg.getRace()));
        rpg.addXP(added);
        
        // One call can gain several levels; each pass subtracts the requirement for the current
        // level before raising it, so leftover XP carries over, and the loop stops at 80 even if
        // XP remains.
        while(rpg.getLevel() < 80 && rpg.getXP() >= rpg.getXPForNextLevel()) {
            rpg.setXP(rpg.getXP() - rpg.getXPForNextLevel());
            rpg.setLevel(rpg.getLevel() + 1);
            
            // Max health is recomputed before the message and func_70606_j read rpg.getMaxHp().
            RPGEventHandler.applyMaxHealth(player, rpg);
            
            player.func_145747_a(new TextComponentString("§e§l========================================"));
            player.func_145747_a(new TextComponentString("§6§l          SUBISTE AL NIVEL " + rpg.getLevel() + "!"));
            player.func_145747_a(new TextComponentString("§c          HP Maximo: " + rpg.getMaxHp()));
            player.func_145747_a(new TextComponentString("§e§l========================================"));
            
            player.func_70606_j(rpg.getMaxHp());
            
            System.out.println("[WOC] " + player.func_70005_c_() + " subio al nivel " + rpg.getLevel());
        }
        
        // Clears any remainder once the loop reaches the cap, so XP never builds up at level 80.
        if(rpg.getLevel() >= 80) rpg.setXP(0);
        
        // A single sync after all changes, whether or not a level was gained.
        RPGNetwork.syncToClient(player);
        return added;
    }
}

/*
 * Replaces each villager that joins a server world and lacks the WocReplaced flag with a human or
 * orc villager. onEntityJoinWorld cancels the original join and asks getPlayerFactionNear for a
 * faction. If no player decides it, the biome name does. It then spawns the replacement at the
 * same position and rotation. Replacements carry the WocReplaced entity-data flag, so this handler
 * leaves them alone if they come back through it as villagers.
 */
package com.draririo.woc.world;

import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class VillagerReplacement {

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Client-side joins are ignored, so only the server creates replacement entities.
        if (event.getWorld().field_72995_K) return;
        
        // Si el aldeano ya fue reemplazado, ignorar
        if (event.getEntity() instanceof EntityVillager) {
            EntityVillager villager = (EntityVillager) event.getEntity();
            // A missing key reads as false, so any villager without the flag is replaced; the flag
            // written on the new entities below stops them from being replaced again if they count
            // as EntityVillager.
            if (villager.getEntityData().func_74767_n("WocReplaced")) return;
            
            event.setCanceled(true); // Cancelar la spawn del aldeano original
            
            // Determinar facción según cercanía a Jugador o Bioma
            int faction = getPlayerFactionNear(event.getWorld(), villager.field_70165_t, villager.field_70163_u, villager.field_70161_v);
            // With no eligible player within 64 blocks, a biome path containing "desert" gives
            // HORDE, and one containing "forest" matches none of the words and gives ALLIANCE.
            if (faction == RPGClasses.FACTION_NONE) { // Si no hay jugador cerca, usar bioma
                Biome biome = event.getWorld().func_180494_b(new BlockPos(villager.field_70165_t, villager.field_70163_u, villager.field_70161_v));
                String biomeName = biome.getRegistryName().func_110623_a().toLowerCase();
                if (biomeName.contains("savanna") || biomeName.contains("desert") || biomeName.contains("plateau") || biomeName.contains("badlands") || biomeName.contains("mesa")) {
                    faction = RPGClasses.FACTION_HORDE; // Orcos
                } else {
                    faction = RPGClasses.FACTION_ALLIANCE; // Humanos
                }
            }
            
            if (faction == RPGClasses.FACTION_HORDE) {
                EntityOrcVillager orc = new EntityOrcVillager(event.getWorld());
                orc.func_70012_b(villager.field_70165_t, villager.field_70163_u, villager.field_70161_v, villager.field_70177_z, villager.field_70125_A);
                // The flag is set before spawning, so the join event fired by the spawn call below
                // returns early at the flag check.
                orc.getEntityData().func_74757_a("WocReplaced", true);
                event.getWorld().func_72838_d(orc);
            } else {
                EntityHumanVillager human = new EntityHumanVillager(event.getWorld());
                human.func_70012_b(villager.field_70165_t, villager.field_70163_u, villager.field_70161_v, villager.field_70177_z, villager.field_70125_A);
                human.getEntityData().func_74757_a("WocReplaced", true);
                event.getWorld().func_72838_d(human);
            }
        }
    }

    /**
     * Returns the faction of the nearest player inside a 128-block cube centred on the point who
     * is neither creative nor spectator and has chosen a race and class, or FACTION_NONE if there
     * is none. Squared distances keep the order: players 10 and 40 blocks away give 100 and 1600,
     * so the first wins.
     */
    private static int getPlayerFactionNear(World world, double x, double y, double z) {
        List<EntityPlayer> players = world.func_72872_a(EntityPlayer.class, new AxisAlignedBB(x - 64, y - 64, z - 64, x + 64, y + 64, z + 64));
        EntityPlayer closest = null;
        double closestDist = Double.MAX_VALUE;
        
        for (EntityPlayer p : players) {
            if (p.func_184812_l_() || p.func_175149_v()) continue;
            IRPGCapability rpg = p.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.hasChosenRaceClass()) {
                double dist = p.func_70092_e(x, y, z);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = p;
                }
            }
        }
        
        if (closest == null) return RPGClasses.FACTION_NONE;
        
        // The capability was non-null for closest in the loop, so it is read again here without a
        // null check.
        IRPGCapability rpg = closest.getCapability(RPGCapability.CAPABILITY, null);
        return RPGClasses.getFactionForRace(rpg.getRace());
    }
}

/*
 * Stores each server player's quest state and custom inventory in separate compressed NBT files
 * next to the world's player data, and restores them when that player's data is loaded. Save and
 * load both build the path from the parent of event.getPlayerFile(""), then woc_quests or
 * woc_inventory, then the player's func_110124_au() string plus .dat, so the two handlers must
 * keep the same paths. Each section has its own try, so a failure in one is logged and the other
 * still runs. On login a quest sync to the client is queued.
 */
package com.draririo.woc.rpg;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Eventos para guardar/cargar misiones e inventario custom en archivos .dat
 * por jugador, junto a los datos del jugador.
 */
public class QuestPersistenceHandler {

    @SubscribeEvent
    public void onPlayerSave(PlayerEvent.SaveToFile event) {
        // Only server-side players are written; other player types are ignored.
        if(!(event.getEntityPlayer() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();

        // guardar misiones
        NBTTagCompound questData = QuestSystem.writeForPlayer(player);
        try {
            java.io.File dir = new java.io.File(event.getPlayerFile("").getParent(), "woc_quests");
            // Directories are created on the first save; the load handler does not create them and
            // treats a missing file as nothing to load.
            if(!dir.exists()) dir.mkdirs();

            // The name comes from the player's func_110124_au() value, so the same player maps to
            // the same file each session.
            java.io.File file = new java.io.File(dir, player.func_110124_au().toString() + ".dat");
            // Written with CompressedStreamTools, the same class the load handler reads with. The
            // stream is closed even when the write fails.
            try (java.io.FileOutputStream fos = new java.io.FileOutputStream(file)) {
                net.minecraft.nbt.CompressedStreamTools.func_74799_a(questData, fos);
            }

        } catch(Exception e) {
            System.err.println("[WOC] Error guardando misiones de " + player.func_70005_c_() + ": " + e.getMessage());
        }
        // guardar inventario custom
        try {
            // The inventory data is built inside the try, so an error while building it is logged
            // the same way as a write error.
            NBTTagCompound invData = CustomInventory.writeToNBT(player);
            java.io.File dir = new java.io.File(event.getPlayerFile("").getParent(), "woc_inventory");
            if(!dir.exists()) dir.mkdirs();
            java.io.File file = new java.io.File(dir, player.func_110124_au().toString() + ".dat");
            try (java.io.FileOutputStream fos = new java.io.FileOutputStream(file)) {
                net.minecraft.nbt.CompressedStreamTools.func_74799_a(invData, fos);
            }
        } catch(Exception e) {
            System.err.println("[WOC] Error guardando inventario custom de " + player.func_70005_c_() + ": " + e.getMessage());
        }
    }

    @SubscribeEvent
    public void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        if(!(event.getEntityPlayer() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();

        // cargar misiones
        try {
            java.io.File dir = new java.io.File(event.getPlayerFile("").getParent(), "woc_quests");
            java.io.File file = new java.io.File(dir, player.func_110124_au().toString() + ".dat");

            // With no saved file, readForPlayer is not called and QuestSystem keeps whatever state
            // it already holds for the player.
            if(file.exists()) {
                NBTTagCompound data;
                try (java.io.FileInputStream fis = new java.io.FileInputStream(file)) {
                    data = net.minecraft.nbt.CompressedStreamTools.func_74796_a(fis);
                }
                // The stream is closed before the data goes to QuestSystem; the log then reports
                // the active and completed counts that were read back.
                QuestSystem.readForPlayer(player, data);
                System.out.println("[WOC] Misiones cargadas de " + player.func_70005_c_() + ": " + 
                    QuestSystem.getActive(player).size() + " activas, " + 
                    QuestSystem.getCompleted(player).size() + " completadas.");
            }
        } catch(Exception e) {
            System.err.println("[WOC] Error cargando misiones de " + player.func_70005_c_() + ": " + e.getMessage());
        }
        // cargar inventario custom
        try {
            java.io.File dir = new java.io.File(event.getPlayerFile("").getParent(), "woc_inventory");
            java.io.File file = new java.io.File(dir, player.func_110124_au().toString() + ".dat");
            if(file.exists()) {
                NBTTagCompound data;
                try (java.io.FileInputStream fis = new java.io.FileInputStream(file)) {
                    data = net.minecraft.nbt.CompressedStreamTools.func_74796_a(fis);
                }
                // The inventory follows the same pattern: the file is read in full and its stream
                // closed before the data is applied.
                CustomInventory.readFromNBT(player, data);
                System.out.println("[WOC] Inventario custom cargado de " + player.func_70005_c_());
            }
        } catch(Exception e) {
            System.err.println("[WOC] Error cargando inventario custom de " + player.func_70005_c_() + ": " + e.getMessage());
        }
    }

    /**
     * Sincronizar misiones al entrar al mundo.
     */
    @SubscribeEvent
    public void onPlayerLogin(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
        if(event.player instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            // The sync is passed to func_152344_a on the object returned by func_71121_q instead
            // of being sent directly inside the login event.
            player.func_71121_q().func_152344_a(() -> {
                RPGNetwork.sendQuestSync(player);
            });
        }
    }
}

/*
 * Keeps each player's five extra equipment slots in a static in-memory map keyed by the player's
 * UUID, and turns what is equipped into stat bonuses and max HP. Equipping or unequipping changes
 * the map first, then recalculateBonuses re-sums every equipped item from the registry and writes
 * the totals into the player's RPG capability. For server-side players, the slot change and the
 * stats are also sent to the client. writeToNBT and readFromNBT save and restore the map by slot
 * name, and clearMemory drops a player's entry so the next getInventory starts from an empty map.
 */
package com.draririo.woc.rpg;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CustomInventory {

    public enum Slot {
        NECK,
        RING_1,
        RING_2,
        TRINKET_1,
        TRINKET_2
    }

    /**
     * One map is shared by all players on this side and keyed by UUID; an entry stays until
     * clearMemory removes it.
     */
    private static final Map<UUID, Map<Slot, String>> inventories = new HashMap<>();

    public static Map<Slot, String> getInventory(EntityPlayer player) {
        // computeIfAbsent creates and stores an empty map on first access, so callers never get
        // null and may write straight into the result.
        return inventories.computeIfAbsent(player.func_110124_au(), k -> new HashMap<>());
    }

    public static String getItemInSlot(EntityPlayer player, Slot slot) {
        return getInventory(player).get(slot);
    }

    /**
     * Intenta equipar un item desde su ID.
     * Si el slot ya esta ocupado, el item anterior se reemplaza y NO se devuelve al jugador.
     * Devuelve true si se equipó correctamente.
     */
    public static boolean equipItem(EntityPlayer player, String itemId) {
        CustomItem item = CustomItemRegistry.getItem(itemId);
        if (item == null) return false;

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return false;

        // Verificar nivel requerido
        if (rpg.getLevel() < item.requiredLevel) {
            player.func_145747_a(new TextComponentString(
                    TextFormatting.RED + "Necesitas nivel " + item.requiredLevel + " para equipar " + item.displayName + "."));
            return false;
        }

        Slot targetSlot = null;

        // Example for rings: with RING_1 empty the ring goes there; with RING_1 full and RING_2
        // empty it goes to RING_2; with both full it overwrites RING_1. Trinkets follow the same
        // order.
        switch (item.slotType) {
            case NECK:
                targetSlot = Slot.NECK;
                break;
            case RING:
                if (getItemInSlot(player, Slot.RING_1) == null) targetSlot = Slot.RING_1;
                else if (getItemInSlot(player, Slot.RING_2) == null) targetSlot = Slot.RING_2;
                else targetSlot = Slot.RING_1; // Reemplazar slot 1 si ambos llenos
                break;
            case TRINKET:
                if (getItemInSlot(player, Slot.TRINKET_1) == null) targetSlot = Slot.TRINKET_1;
                else if (getItemInSlot(player, Slot.TRINKET_2) == null) targetSlot = Slot.TRINKET_2;
                else targetSlot = Slot.TRINKET_1;
                break;
        }

        if (targetSlot == null) return false;

        // El item que hubiera en el slot se sobrescribe
        // Equipar el item
        getInventory(player).put(targetSlot, itemId);

        // Recalcular bonos
        recalculateBonuses(player);

        // Sincronizar al cliente
        if (player instanceof EntityPlayerMP) {
            RPGNetwork.broadcastCustomInventory((EntityPlayerMP) player, targetSlot, itemId);
        }

        // Tells the player which item and which slot name were used, e.g. Equipado: Anillo de
        // Fuerza (RING_2).
        player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Equipado: " + TextFormatting.YELLOW + item.displayName + " " + TextFormatting.GRAY + "(" + targetSlot.name() + ")"));
        return true;
    }

    /**
     * Desequipa un slot y recalcula los bonos.
     */
    public static boolean unequipSlot(EntityPlayer player, Slot slot) {
        String itemId = getItemInSlot(player, slot);
        if (itemId == null) return false;

        // The slot is removed before the recount, so the removed item's stats no longer count.
        getInventory(player).remove(slot);
        recalculateBonuses(player);

        // Sincronizar
        if (player instanceof EntityPlayerMP) {
            RPGNetwork.broadcastCustomInventory((EntityPlayerMP) player, slot, "");
        }

        // The registry lookup only supplies the display name; an id the registry doesn't know is
        // still removed and still returns true, just without a message.
        CustomItem item = CustomItemRegistry.getItem(itemId);
        if (item != null) {
            player.func_145747_a(new TextComponentString(TextFormatting.RED + "Desequipado: " + TextFormatting.YELLOW + item.displayName));
        }
        return true;
    }

    /**
     * Recalcula TODOS los bonos custom sumando los 5 slots al RPGCapability.
     */
    public static void recalculateBonuses(EntityPlayer player) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return;

        // Totals start at zero and are set rather than added, so calling this again with the same
        // slots gives the same result; ids missing from the registry add nothing.
        int totalStr = 0, totalAgi = 0, totalSta = 0, totalInt = 0, totalSpi = 0;
        Map<Slot, String> inv = getInventory(player);

        for (String itemId : inv.values()) {
            CustomItem item = CustomItemRegistry.getItem(itemId);
            if (item == null) continue;
            totalStr += item.bonusStr;
            totalAgi += item.bonusAgi;
            totalSta += item.bonusSta;
            totalInt += item.bonusInt;
            totalSpi += item.bonusSpi;
        }

        rpg.setBonusStrength(totalStr);
        rpg.setBonusAgility(totalAgi);
        rpg.setBonusStamina(totalSta);
        rpg.setBonusIntellect(totalInt);
        rpg.setBonusSpirit(totalSpi);

        // Recalcular MaxHP (el aguante da HP) y sincronizar el atributo vanilla
        int baseHp = RPGCapability.calculateMaxHp(rpg.getLevel());
        int classHp = (int)(baseHp * RPGClasses.getHpMultiplier(rpg.getCharacterClass()));
        // Example: amulet_sta (8) plus ring_sta (5) give totalSta 13, so staminaBonus is 234,
        // added to the class-scaled base HP; the int cast truncates that class product.
        int staminaBonus = totalSta * 18; // 18 HP por punto de Aguante
        int newMaxHp = classHp + staminaBonus;

        rpg.setMaxHp(newMaxHp);

        if (player instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            // Sets the vanilla max-health attribute's base value to the same number, then syncs
            // the capability to the client.
            mp.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(newMaxHp);
            RPGNetwork.syncToClient(mp);
        }
    }

    public static NBTTagCompound writeToNBT(EntityPlayer player) {
        NBTTagCompound tag = new NBTTagCompound();
        Map<Slot, String> inv = getInventory(player);
        for (Map.Entry<Slot, String> entry : inv.entrySet()) {
            // Keys are the Slot enum names and readFromNBT looks them up by name, so renaming a
            // Slot constant would leave saved entries unread.
            tag.func_74778_a(entry.getKey().name(), entry.getValue());
        }
        return tag;
    }

    public static void readFromNBT(EntityPlayer player, NBTTagCompound tag) {
        Map<Slot, String> inv = getInventory(player);
        // Clearing first makes slots absent from the tag end up empty instead of keeping earlier
        // values; bonuses are recomputed once loading is done.
        inv.clear();
        for (Slot slot : Slot.values()) {
            if (tag.func_74764_b(slot.name())) {
                inv.put(slot, tag.func_74779_i(slot.name()));
            }
        }
        recalculateBonuses(player);
    }

    public static void clearMemory(EntityPlayer player) {
        inventories.remove(player.func_110124_au());
    }
}

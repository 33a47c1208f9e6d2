/*
 * Client-side store of item ids per player and slot name, held in a static map of maps keyed first
 * by UUID and then by slot. setSlot writes or clears an entry, getSlot reads it, and clear or
 * clearAll drop one player or everyone.
 */
package com.draririo.woc.client.render;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class CustomInventoryCache {

    private static final Map<UUID, Map<String, String>> cache = new HashMap<>();

    public static void setSlot(UUID uuid, String slotName, String itemId) {
        Map<String, String> inv = cache.computeIfAbsent(uuid, k -> new HashMap<>());
        // A null or empty id removes the slot, so getSlot then returns null for it.
        if (itemId == null || itemId.isEmpty()) {
            inv.remove(slotName);
        } else {
            inv.put(slotName, itemId);
        }
    }

    public static String getSlot(UUID uuid, String slotName) {
        Map<String, String> inv = cache.get(uuid);
        if (inv == null) {
            return null;
        }
        return inv.get(slotName);
    }

    public static void clear(UUID uuid) {
        cache.remove(uuid);
    }

    public static void clearAll() {
        cache.clear();
    }
}

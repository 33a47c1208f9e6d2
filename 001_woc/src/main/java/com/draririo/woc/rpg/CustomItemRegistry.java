/*
 * Holds the fixed catalogue of custom items in a static map from id to CustomItem. init fills it
 * once, guarded by a flag. getItem and getAllItems both call init while the flag is unset, so
 * lookups work without an explicit init call.
 */
package com.draririo.woc.rpg;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Registro centralizado de todos los items custom.
 * Se inicializa una vez, al primer uso si hace falta.
 */
public class CustomItemRegistry {

    private static final Map<String, CustomItem> ITEMS = new HashMap<>();
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        // The flag is set before registering, so any second call to init, even one reached while
        // filling, returns at once.
        initialized = true;

        // COLLARES
        register(new CustomItem("amulet_str", "Amuleto de Fuerza", CustomItem.SlotType.NECK, 5, 0, 2, 0, 0, 1, "amulet_str"));
        // Arguments after the slot type are strength, agility, stamina, intellect and spirit, then
        // required level and icon name; amulet_int thus gives 5 intellect and 2 stamina from level
        // 1.
        register(new CustomItem("amulet_int", "Amuleto de Intelecto", CustomItem.SlotType.NECK, 0, 0, 2, 5, 0, 1, "amulet_int"));
        register(new CustomItem("amulet_sta", "Amuleto de Aguante", CustomItem.SlotType.NECK, 0, 0, 8, 0, 0, 5, "amulet_sta"));
        register(new CustomItem("amulet_spirit", "Amuleto del Espiritu", CustomItem.SlotType.NECK, 0, 0, 2, 0, 6, 10, "amulet_spirit"));
        register(new CustomItem("amulet_agi", "Amuleto de Agilidad", CustomItem.SlotType.NECK, 0, 5, 2, 0, 0, 1, "amulet_agi"));

        // ANILLOS
        register(new CustomItem("ring_str", "Anillo de Fuerza", CustomItem.SlotType.RING, 3, 0, 1, 0, 0, 1, "ring_str"));
        register(new CustomItem("ring_int", "Anillo de Intelecto", CustomItem.SlotType.RING, 0, 0, 1, 3, 0, 1, "ring_int"));
        register(new CustomItem("ring_sta", "Anillo de Aguante", CustomItem.SlotType.RING, 0, 0, 5, 0, 0, 5, "ring_sta"));
        register(new CustomItem("ring_agi", "Anillo de Agilidad", CustomItem.SlotType.RING, 0, 3, 1, 0, 0, 1, "ring_agi"));
        register(new CustomItem("ring_spirit", "Anillo del Espiritu", CustomItem.SlotType.RING, 0, 0, 1, 0, 4, 10, "ring_spirit"));
        // The only ring with all five stats, 2 each, and it needs level 20.
        register(new CustomItem("ring_all", "Anillo del Aventurero", CustomItem.SlotType.RING, 2, 2, 2, 2, 2, 20, "ring_all"));

        // TRINKETS
        register(new CustomItem("trinket_str", "Trinket de Berserker", CustomItem.SlotType.TRINKET, 4, 0, 2, 0, 0, 10, "trinket_str"));
        register(new CustomItem("trinket_int", "Trinket Arcano", CustomItem.SlotType.TRINKET, 0, 0, 2, 4, 0, 10, "trinket_int"));
        register(new CustomItem("trinket_sta", "Trinket del Guardian", CustomItem.SlotType.TRINKET, 0, 0, 7, 0, 0, 15, "trinket_sta"));
        register(new CustomItem("trinket_agi", "Trinket del Cazador", CustomItem.SlotType.TRINKET, 0, 4, 2, 0, 0, 10, "trinket_agi"));
        register(new CustomItem("trinket_spirit", "Trinket del Sacerdote", CustomItem.SlotType.TRINKET, 0, 0, 2, 0, 5, 10, "trinket_spirit"));
        // Needs level 50, the highest requirement here; its totalStats is 25.
        register(new CustomItem("trinket_legendary", "Trinket Legendario", CustomItem.SlotType.TRINKET, 5, 5, 5, 5, 5, 50, "trinket_legendary"));

        // Reports 17 items: 5 neck, 6 ring and 6 trinket.
        System.out.println("[WOC] " + ITEMS.size() + " items custom registrados.");
    }

    private static void register(CustomItem item) {
        // A repeated id would replace the earlier entry, since put overwrites.
        ITEMS.put(item.id, item);
    }

    public static CustomItem getItem(String id) {
        if (!initialized) init();
        // Returns null for an unknown id; equipItem and the other callers check for that.
        return ITEMS.get(id);
    }

    public static Collection<CustomItem> getAllItems() {
        if (!initialized) init();
        // values() is a live view of the map, not a copy.
        return ITEMS.values();
    }
}

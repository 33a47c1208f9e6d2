/*
 * Immutable description of one equippable custom item: its id, name, slot kind, five stat bonuses,
 * minimum level and icon texture location. CustomInventory reads slotType to pick a slot and sums
 * the bonus fields, while the two helper methods give a stat total and a coloured stat line.
 */
package com.draririo.woc.rpg;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

/**
 * Representa un item personalizado con stats RPG que se equipa en slots especiales.
 */
public class CustomItem {

    public enum SlotType {
        NECK,
        RING,
        TRINKET
    }

    public final String id;
    public final String displayName;
    public final SlotType slotType;
    public final int bonusStr;
    public final int bonusAgi;
    public final int bonusSta;
    public final int bonusInt;
    public final int bonusSpi;
    public final int requiredLevel;
    public final ResourceLocation icon;

    public CustomItem(String id, String displayName, SlotType slotType,
                      int str, int agi, int sta, int intel, int spi,
                      int requiredLevel, String iconName) {
        this.id = id;
        this.displayName = displayName;
        this.slotType = slotType;
        this.bonusStr = str;
        this.bonusAgi = agi;
        this.bonusSta = sta;
        this.bonusInt = intel;
        this.bonusSpi = spi;
        this.requiredLevel = requiredLevel;
        // Example: iconName ring_str becomes woc:textures/items/ring_str.png.
        this.icon = new ResourceLocation("woc",
                "textures/items/" + iconName + ".png");
    }

    public int totalStats() {
        return bonusStr + bonusAgi + bonusSta + bonusInt + bonusSpi;
    }

    /**
     * Only positive bonuses are shown, each with its own colour and a trailing space that trim
     * removes; ring_str gives +3 Fuerza +1 Aguante.
     */
    public String getStatsText() {
        StringBuilder sb = new StringBuilder();
        if (bonusStr > 0)  sb.append(TextFormatting.RED).append("+").append(bonusStr).append(" Fuerza ");
        if (bonusAgi > 0)  sb.append(TextFormatting.GREEN).append("+").append(bonusAgi).append(" Agilidad ");
        if (bonusSta > 0)  sb.append(TextFormatting.YELLOW).append("+").append(bonusSta).append(" Aguante ");
        if (bonusInt > 0)  sb.append(TextFormatting.AQUA).append("+").append(bonusInt).append(" Intelecto ");
        if (bonusSpi > 0)  sb.append(TextFormatting.LIGHT_PURPLE).append("+").append(bonusSpi).append(" Espiritu ");
        return sb.toString().trim();
    }
}

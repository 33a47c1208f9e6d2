// Stand-in for Mine and Slash's GearBlueprint (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.generation.blueprints;

/** What gear to generate: level, allowed rarity range and (optionally) a fixed gear type. */
public class GearBlueprint {
    public int level;
    public int minRarity = 0;
    public int maxRarity = 5;
    private String specificType;

    public GearBlueprint(int level) { this.level = Math.max(1, level); }

    public void SetSpecificType(String type) { this.specificType = type; }

    /** Internal: the fixed gear type, or null. */
    public String getSpecificType() { return specificType; }
}

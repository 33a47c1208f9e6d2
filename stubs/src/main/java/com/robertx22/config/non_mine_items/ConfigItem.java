// Stand-in for Mine and Slash's ConfigItem (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.config.non_mine_items;

/** Loot/gear settings for an item of another mod, keyed by its registry name in ConfigItems. */
public class ConfigItem {
    public String registryName = "";
    public String itemType = "";
    public boolean dropsAsLoot;
    public boolean isSalvagable;
    public boolean statsAddedOnlyOnDrop;
    public int minLevel = 1;
    public int maxLevel = 100;
    public int minRarity = 0;
    public int maxRarity = 5;
    public int dropWeight;
    /** Weights of the three generation kinds (normal, unique, runed). */
    public final int[] generationWeights = new int[3];

    public void setMinLevel(int v) { this.minLevel = v; }
    public void setMaxLevel(int v) { this.maxLevel = v; }
    public void setMinRarity(int v) { this.minRarity = v; }
    public void setMaxRarity(int v) { this.maxRarity = v; }
    public void setDropWeight(int v) { this.dropWeight = v; }

    public void setGenerationWeights(int normal, int unique, int runed) {
        generationWeights[0] = normal;
        generationWeights[1] = unique;
        generationWeights[2] = runed;
    }
}

// Stand-in for Minecraft 1.12.2's WorldInfo (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world.storage;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.EnumDifficulty;

public class WorldInfo {
    private long seed;
    private long totalTime;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private final Map<Integer, NBTTagCompound> dimensionData = new TreeMap<>();

    public WorldInfo() { }

    /** Host internal: reads what writeToNBT wrote (level.dat). */
    public WorldInfo(NBTTagCompound tag) {
        this.seed = tag.func_74763_f("Seed");
        this.totalTime = tag.func_74763_f("Time");
        int d = tag.func_74764_b("Difficulty") ? tag.func_74762_e("Difficulty") : EnumDifficulty.NORMAL.ordinal();
        this.difficulty = EnumDifficulty.values()[Math.max(0, Math.min(3, d))];
        NBTTagList list = tag.func_150295_c("DimensionData", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            dimensionData.put(entry.func_74762_e("Dim"), entry.getCompoundTag("Data"));
        }
    }

    /** Host internal: seed, time, difficulty and every dimension's data. */
    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74772_a("Seed", seed);
        tag.func_74772_a("Time", totalTime);
        tag.func_74768_a("Difficulty", difficulty.ordinal());
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Integer, NBTTagCompound> e : dimensionData.entrySet()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74768_a("Dim", e.getKey());
            entry.func_74782_a("Data", e.getValue());
            list.func_74742_a(entry);
        }
        tag.func_74782_a("DimensionData", list);
        return tag;
    }

    /** Extra data kept for a dimension, or null when none was set. */
    public NBTTagCompound getDimensionData(int dimension) { return dimensionData.get(dimension); }

    public void setDimensionData(int dimension, NBTTagCompound data) { dimensionData.put(dimension, data); }

    // Host internal.
    public long getSeed() { return seed; }
    public void setSeed(long seed) { this.seed = seed; }
    public long getTotalTime() { return totalTime; }
    public void setTotalTime(long time) { this.totalTime = time; }
    public EnumDifficulty getDifficulty() { return difficulty; }
    public void setDifficulty(EnumDifficulty difficulty) { this.difficulty = difficulty; }
}

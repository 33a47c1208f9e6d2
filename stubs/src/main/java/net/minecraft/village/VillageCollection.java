// Stand-in for Minecraft 1.12.2's VillageCollection (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;

public class VillageCollection {
    private final List<Village> villages = new ArrayList<>();

    // Internal: the world keeps one collection; empty until something adds a village.
    public void addVillage(Village village) { villages.add(village); }

    /** getVillageList */
    public List<Village> func_75540_b() { return villages; }

    /** getNearestVillage: the closest village whose centre lies within radius (plus the village's own radius) of pos, or null. */
    public Village func_176056_a(BlockPos pos, int radius) {
        Village best = null;
        double bestDist = Double.MAX_VALUE;
        for (Village v : villages) {
            double d = v.func_180608_a().func_177951_i(pos);
            double reach = radius + v.func_75568_b();
            if (d <= reach * reach && d < bestDist) {
                bestDist = d;
                best = v;
            }
        }
        return best;
    }
}

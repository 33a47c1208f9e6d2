// Stand-in for Minecraft 1.12.2's Village (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.village;

import net.minecraft.util.math.BlockPos;

public class Village {
    private final BlockPos center;
    private final int radius;

    // Internal: a village known to the world (added by the host or world generation).
    public Village(BlockPos center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    /** getCenter */
    public BlockPos func_180608_a() { return center; }

    /** getVillageRadius */
    public int func_75568_b() { return radius; }
}

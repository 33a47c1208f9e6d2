// Stand-in for Minecraft 1.12.2's BlockPos (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.math;

public class BlockPos extends Vec3i {

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** The block containing the point (each coordinate floored). */
    public BlockPos(double x, double y, double z) {
        super(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }
}

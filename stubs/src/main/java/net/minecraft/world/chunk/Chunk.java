// Stand-in for Minecraft 1.12.2's Chunk (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A view of one 16x16 column of its world. */
public class Chunk {
    private final World world;
    /** Host internal: chunk coordinates. */
    public final int x;
    public final int z;

    /** Host internal. */
    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    /** isLoaded: every chunk of the stand-in world is available. */
    public boolean func_177410_o() { return true; }

    /** getHeight: the column's height (see World.getHeight); x and z are taken inside this chunk. */
    public int func_177433_f(BlockPos pos) {
        return world.func_189649_b(x * 16 + (pos.func_177958_n() & 15), z * 16 + (pos.func_177952_p() & 15));
    }

    /** getBlockState; x and z are taken inside this chunk. */
    public IBlockState func_177435_g(BlockPos pos) {
        return world.func_180495_p(new BlockPos(x * 16 + (pos.func_177958_n() & 15), pos.func_177956_o(),
                z * 16 + (pos.func_177952_p() & 15)));
    }
}

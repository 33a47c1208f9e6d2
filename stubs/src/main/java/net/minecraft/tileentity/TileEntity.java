// Stand-in for Minecraft 1.12.2's TileEntity (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
    /** Host internal: where it sits; set by the world when the block is placed. */
    public World world;
    public BlockPos pos;

    /** Host internal: saves the tile entity's own data (the world saves the position). */
    public void writeData(NBTTagCompound tag) { }

    /** Host internal: reads what writeData saved. */
    public void readData(NBTTagCompound tag) { }
}

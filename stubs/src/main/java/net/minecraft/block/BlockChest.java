// Stand-in for Minecraft 1.12.2's BlockChest (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;

public class BlockChest extends Block {
    public BlockChest() {
        super(Material.WOOD);
    }

    /** A placed chest gets an empty chest inventory. */
    @Override
    public TileEntity createTileEntity() { return new TileEntityChest(); }
}

// Stand-in for Minecraft 1.12.2's ItemBlock (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        Item.BLOCK_TO_ITEM.put(block, this);
    }

    /** The block this item places (host internal). */
    public Block getBlock() { return block; }
}

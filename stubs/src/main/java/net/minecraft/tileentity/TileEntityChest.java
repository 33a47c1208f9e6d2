// Stand-in for Minecraft 1.12.2's TileEntityChest (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.tileentity;

import java.util.Arrays;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TileEntityChest extends TileEntity {
    private final ItemStack[] items = new ItemStack[27];

    public TileEntityChest() {
        Arrays.fill(items, ItemStack.field_190927_a);
    }

    /** getSizeInventory */
    public int func_70302_i_() { return items.length; }

    /** getStackInSlot */
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.field_190927_a;
    }

    /** setInventorySlotContents */
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot >= 0 && slot < items.length) items[slot] = stack == null ? ItemStack.field_190927_a : stack;
    }

    @Override
    public void writeData(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.length; i++) {
            if (items[i].func_190926_b()) continue;
            NBTTagCompound entry = items[i].func_77955_b(new NBTTagCompound());
            // Slot is written as an int tag here, while Minecraft 1.12.2 writes a chest's Slot as
            // a byte.
            entry.func_74768_a("Slot", i);
            list.func_74742_a(entry);
        }
        tag.func_74782_a("Items", list);
    }

    @Override
    public void readData(NBTTagCompound tag) {
        Arrays.fill(items, ItemStack.field_190927_a);
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            func_70299_a(entry.func_74762_e("Slot"), new ItemStack(entry));
        }
    }
}

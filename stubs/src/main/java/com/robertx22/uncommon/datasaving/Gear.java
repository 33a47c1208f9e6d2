// Stand-in for Mine and Slash's Gear saving helper (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.uncommon.datasaving;

import com.robertx22.saveclasses.GearItemData;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class Gear {
    public static final String KEY = "GEAR_ITEM_DATA";

    /** Writes the gear into the stack's NBT under KEY (other tags are kept). */
    public static void Save(ItemStack stack, GearItemData data) {
        if (stack == null || data == null) return;
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        tag.func_74782_a(KEY, data.writeToNBT());
        stack.func_77982_d(tag);
    }
}

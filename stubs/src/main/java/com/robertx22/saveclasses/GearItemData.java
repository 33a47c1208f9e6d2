// Stand-in for Mine and Slash's GearItemData (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.saveclasses;

import net.minecraft.nbt.NBTTagCompound;

/** The generated gear stored on an item stack. */
public class GearItemData {
    public int level;
    public int rarity;
    public String gearTypeName = "";
    public boolean isNotFromMyMod;
    public boolean isSalvagable;

    /** Internal: the data as a compound (used by Gear.Save). */
    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("level", level);
        tag.func_74768_a("rarity", rarity);
        tag.func_74778_a("gear_type", gearTypeName == null ? "" : gearTypeName);
        tag.func_74757_a("not_from_my_mod", isNotFromMyMod);
        tag.func_74757_a("salvagable", isSalvagable);
        return tag;
    }
}

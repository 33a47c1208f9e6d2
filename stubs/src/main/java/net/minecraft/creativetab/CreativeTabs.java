// Stand-in for Minecraft 1.12.2's CreativeTabs (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    /** Every tab created, in order (host: the client's creative inventory list). */
    public static final java.util.List<CreativeTabs> TABS = new java.util.ArrayList<>();

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        TABS.add(this);
    }

    /** Tab label, e.g. "woc" (host internal). */
    public String getTabLabel() { return label; }

    /** Icon stack of the tab (getTabIconItem). */
    public abstract ItemStack func_78016_d();
}

// Stand-in for Minecraft 1.12.2's ITooltipFlag (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.util;

public interface ITooltipFlag {
    /** Internal: the flag the host passes when it asks an item for tooltip lines. */
    enum TooltipFlags implements ITooltipFlag { NORMAL }
}

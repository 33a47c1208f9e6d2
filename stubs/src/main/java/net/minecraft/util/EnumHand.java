// Stand-in for Minecraft 1.12.2's EnumHand (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util;

public enum EnumHand { MAIN_HAND, OFF_HAND }

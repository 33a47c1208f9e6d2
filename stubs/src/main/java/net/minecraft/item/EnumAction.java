// Stand-in for Minecraft 1.12.2's EnumAction (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.item;

public enum EnumAction { NONE, EAT, DRINK, BLOCK, BOW }

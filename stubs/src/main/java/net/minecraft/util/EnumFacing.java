// Stand-in for Minecraft 1.12.2's EnumFacing (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util;

public enum EnumFacing { DOWN, UP, NORTH, SOUTH, WEST, EAST }

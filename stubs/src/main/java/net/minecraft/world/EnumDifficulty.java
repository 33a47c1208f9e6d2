// Stand-in for Minecraft 1.12.2's EnumDifficulty (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world;

public enum EnumDifficulty { PEACEFUL, EASY, NORMAL, HARD }

// Stand-in for Minecraft 1.12.2's BlockRenderLayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util;

public enum BlockRenderLayer { SOLID }

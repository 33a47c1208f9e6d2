// Stand-in for Minecraft 1.12.2's IChunkGenerator (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world.gen;

/** Passed to world generators; the mod calls nothing on it. */
public interface IChunkGenerator { }

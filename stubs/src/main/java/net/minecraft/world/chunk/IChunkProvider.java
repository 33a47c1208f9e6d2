// Stand-in for Minecraft 1.12.2's IChunkProvider (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world.chunk;

/** Passed to world generators; the mod calls nothing on it. */
public interface IChunkProvider { }

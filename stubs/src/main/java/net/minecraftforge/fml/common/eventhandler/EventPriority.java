// Stand-in for Forge's EventPriority (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.eventhandler;

/** Declared from first to last called. */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }

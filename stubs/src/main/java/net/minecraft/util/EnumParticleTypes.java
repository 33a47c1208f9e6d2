// Stand-in for Minecraft 1.12.2's EnumParticleTypes (host program, not available here): only the members this mod uses, with plain behaviour. Particles are never drawn.
package net.minecraft.util;

public enum EnumParticleTypes { CRIT, CRIT_MAGIC, FLAME, HEART, SNOWBALL, SPELL_INSTANT, SUSPENDED_DEPTH, VILLAGER_HAPPY }

// Stand-in for Epic Fight's Faction (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.capabilities.entity.mob;

public enum Faction { UNDEAD, VILLAGER, NATURAL }

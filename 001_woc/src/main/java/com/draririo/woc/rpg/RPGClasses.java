/*
 * Static lookup tables that turn the integer faction, race and class IDs into display strings and
 * gameplay multipliers. Any ID without a case, including the NONE constants (0), falls to a
 * default branch: a gray "none" label, an empty description or a multiplier of 1.0.
 * RPGCapability.setLevel uses the HP and mana multipliers only when the class is not CLASS_NONE,
 * and getBaseStat compares directly against the class constants. isClassAvailableForRace and
 * getClassUnavailableReason work as a pair: the reason is null exactly when the class is allowed.
 */
package com.draririo.woc.rpg;

/**
 * RPG Classes, Races & Factions — corresponds to WotLK archetypes.
 *
 * Factions: Alliance & Horde
 * Races:    2 races (Human=Alliance, Orc=Horde)
 * Classes:  10 WOTLK classes
 */
public class RPGClasses {

    // Faction IDs
    public static final int FACTION_NONE = 0;
    /**
     * Faction IDs are only produced by getFactionForRace; any race without a mapping yields
     * FACTION_NONE.
     */
    public static final int FACTION_ALLIANCE = 1;
    public static final int FACTION_HORDE = 2;

    // Race IDs
    public static final int RACE_NONE = 0;
    /**
     * Race IDs are stored in RPGCapability's race field and saved to NBT under "race", so changing
     * a value changes how saved players are read.
     */
    public static final int RACE_HUMAN = 1;  // Alliance
    public static final int RACE_ORC = 2;    // Horde

    // Class IDs
    public static final int CLASS_NONE = 0;
    /**
     * Class IDs are saved as "charClass" and matched directly in RPGCapability.getBaseStat, so
     * renumbering them would reinterpret existing saves and stat formulas.
     */
    public static final int CLASS_WARRIOR = 1;
    public static final int CLASS_PALADIN = 2;
    public static final int CLASS_HUNTER = 3;
    public static final int CLASS_ROGUE = 4;
    public static final int CLASS_PRIEST = 5;
    public static final int CLASS_DEATH_KNIGHT = 6;
    public static final int CLASS_SHAMAN = 7;
    public static final int CLASS_MAGE = 8;
    public static final int CLASS_WARLOCK = 9;
    public static final int CLASS_DRUID = 10;

    // ===================== FACTIONS =====================

    public static String getFactionName(int faction) {
        // Each returned name starts with a § formatting code, so it can be placed into chat or GUI
        // text as is.
        switch (faction) {
            case FACTION_ALLIANCE: return "§9Alianza";
            case FACTION_HORDE:   return "§cHorda";
            default:              return "§7Sin faccion";
        }
    }

    public static String getFactionDescription(int faction) {
        switch (faction) {
            case FACTION_ALLIANCE: return "§7Por la Alianza! Humanos valientes.";
            case FACTION_HORDE:   return "§7Por la Horda! Orcos guerreros.";
            default: return "";
        }
    }

    /**
     * Faction is derived from race here rather than kept as a separate player value.
     */
    public static int getFactionForRace(int race) {
        switch (race) {
            case RACE_HUMAN: return FACTION_ALLIANCE;
            case RACE_ORC:   return FACTION_HORDE;
            default:         return FACTION_NONE;
        }
    }

    // ===================== RACES =====================

    public static String getRaceName(int race) {
        switch (race) {
            case RACE_HUMAN: return "§fHumano";
            case RACE_ORC:   return "§aOrco";
            default:         return "§7Sin raza";
        }
    }

    /**
     * Description text only; the bonuses it names come from getXpMultiplier and
     * getDamageMultiplier.
     */
    public static String getRaceDescription(int race) {
        switch (race) {
            case RACE_HUMAN: return "§7+10% XP ganada";
            case RACE_ORC:   return "§7+5% dano fisico";
            default:         return "";
        }
    }

    // ===================== CLASSES =====================

    public static String getClassName(int cls) {
        switch (cls) {
            case CLASS_WARRIOR:       return "§cGuerrero";
            case CLASS_PALADIN:       return "§ePaladin";
            case CLASS_HUNTER:       return "§aCazador";
            case CLASS_ROGUE:        return "§fPicaro";
            case CLASS_PRIEST:       return "§fSacerdote";
            case CLASS_DEATH_KNIGHT: return "§3Caballero de la Muerte";
            case CLASS_SHAMAN:       return "§bChaman";
            case CLASS_MAGE:         return "§9Mago";
            case CLASS_WARLOCK:      return "§5Brujo";
            case CLASS_DRUID:        return "§aDruida";
            default:                 return "§7Sin clase";
        }
    }

    public static String getClassDescription(int cls) {
        switch (cls) {
            case CLASS_WARRIOR:       return "§7+20% HP, +10% dano fisico";
            case CLASS_PALADIN:       return "§7Equilibrio, curacion, +10% armadura";
            case CLASS_HUNTER:        return "§7+15% dano a distancia";
            case CLASS_ROGUE:         return "§7+20% velocidad, +15% critico";
            case CLASS_PRIEST:        return "§7+50% mana, curacion mejorada";
            case CLASS_DEATH_KNIGHT:  return "§7+30% HP, dano de escarcha";
            case CLASS_SHAMAN:        return "§7Buffs elementales, +15% mana";
            case CLASS_MAGE:          return "§7+30% dano magico, +20% mana";
            case CLASS_WARLOCK:       return "§7Dano overtime, +15% mana";
            case CLASS_DRUID:         return "§7Versatil, +10% todo";
            default:                  return "";
        }
    }

    // ===================== MULTIPLIERS =====================

    public static double getHpMultiplier(int cls) {
        // Scales the base from RPGCapability.calculateMaxHp. At level 10 the base is 67 + 9 * 17 =
        // 220, so a death knight gets 220 * 1.3 = 286 before stamina bonuses.
        switch (cls) {
            case CLASS_WARRIOR:      return 1.2;
            case CLASS_PALADIN:      return 1.1;
            case CLASS_DEATH_KNIGHT: return 1.3;
            case CLASS_DRUID:        return 1.1;
            default:                 return 1.0;
        }
    }

    /**
     * Scales RPGCapability.calculateMaxMana. At level 1 the base is 100, so a priest gets 100 *
     * 1.5 = 150.
     */
    public static double getManaMultiplier(int cls) {
        switch (cls) {
            case CLASS_PRIEST:  return 1.5;
            case CLASS_SHAMAN:  return 1.15;
            case CLASS_MAGE:    return 1.2;
            case CLASS_WARLOCK: return 1.15;
            case CLASS_DRUID:   return 1.1;
            default:            return 1.0;
        }
    }

    public static double getXpMultiplier(int race) {
        switch (race) {
            case RACE_HUMAN: return 1.1;
            default:         return 1.0;
        }
    }

    /**
     * Race and class bonuses are added, not multiplied, and are checked independently. An orc
     * warrior gets 1.0 + 0.05 + 0.1 = 1.15 rather than 1.05 * 1.1.
     */
    public static double getDamageMultiplier(int race, int cls) {
        double mult = 1.0;
        if (race == RACE_ORC) mult += 0.05;
        if (cls == CLASS_WARRIOR) mult += 0.1;
        if (cls == CLASS_ROGUE) mult += 0.05;
        return mult;
    }

    // ===================== COMPATIBILITY =====================

    public static boolean isClassAvailableForRace(int race, int charClass) {
        // Allows by default: a class is available unless it is listed for that race. CLASS_NONE,
        // unknown class IDs and races other than human and orc always return true.
        switch (race) {
            case RACE_HUMAN:
                switch (charClass) {
                    case CLASS_SHAMAN:
                    case CLASS_DRUID:
                        return false;
                    default:
                        return true;
                }
            case RACE_ORC:
                switch (charClass) {
                    case CLASS_PALADIN:
                    case CLASS_PRIEST:
                    case CLASS_MAGE:
                    case CLASS_DRUID:
                        return false;
                    default:
                        return true;
                }
            default:
                return true;
        }
    }

    /**
     * Null means the pairing is allowed. Otherwise the message is built from the colored race and
     * class names. §c is written again after each name because each name carries its own color
     * code.
     */
    public static String getClassUnavailableReason(int race, int charClass) {
        if (isClassAvailableForRace(race, charClass)) return null;
        String raceName = getRaceName(race);
        String className = getClassName(charClass);
        return "§cLos " + raceName + " §cno pueden ser " + className + "§c en World of Warcraft: Wrath of the Lich King.";
    }
}

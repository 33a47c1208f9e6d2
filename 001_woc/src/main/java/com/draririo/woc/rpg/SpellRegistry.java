/*
 * Holds every spell definition in one static map from spell id to Spell, filled once by init. Each
 * lookup method calls init first when it has not run yet, so callers need no setup order. getSpell
 * fetches by id. getSpellByIndex and getSpellsForClass both scan all values and filter on the
 * class id, and only the second sorts its result by required level. Ten classes with five spells
 * each are registered, which gives fifty entries as long as the ids stay distinct.
 */
package com.draririo.woc.rpg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpellRegistry {

    /**
     * Keyed by Spell.id. HashMap iteration order is unrelated to registration order, which matters
     * for the two scanning methods below.
     */
    private static final Map<String, Spell> SPELLS = new HashMap<>();
    /**
     * Set by init and never cleared, so the map is filled at most once per run.
     */
    private static boolean initialized = false;

    /**
     * Sections run in class order, and the class id in each entry goes 1 to 10 with them, the
     * same range RPGSelectionHandler accepts for a class.
     */
    public static void init() {
        if (initialized) return;
        // The flag is set before any register call, so a second call returns at once, even while
        // the first is still filling the map or if it stopped partway with an exception.
        initialized = true;

        // ====================================================
        //  GUERRERO
        // ====================================================
        register(new Spell("heroic_strike", "Golpe Heroico",
            "Ataque poderoso que inflige 40 de dano fisico.",
            RPGClasses.CLASS_WARRIOR, 1, 10, 20, 4.0, Spell.CastType.INSTANT, "heroic_strike", Spell.EFFECT_HEROIC_STRIKE));

        // Arguments after the class id go by position to Spell's constructor. A swapped pair of
        // ints or doubles still compiles, so keep each entry's column order the same as its
        // neighbours'.
        register(new Spell("charge", "Cargar",
            "Carga hacia el objetivo infligiendo 25 de dano y generando ira.",
            RPGClasses.CLASS_WARRIOR, 5, 0, 100, 15.0, Spell.CastType.RANGED, "charge", Spell.EFFECT_CHARGE));

        register(new Spell("shield_slam", "Golpe de Escudo",
            "60 de dano y aplica Debilidad al objetivo.",
            RPGClasses.CLASS_WARRIOR, 15, 20, 60, 4.0, Spell.CastType.INSTANT, "shield_slam", Spell.EFFECT_SHIELD_SLAM));

        // battle_shout, avenging_wrath and beial_wrath all pass EFFECT_AVENGING_WRATH even though
        // their descriptions differ. Only their ids, names, descriptions and numbers separate them
        // here.
        register(new Spell("battle_shout", "Grito de Batalla",
            "Aumenta tu fuerza y velocidad durante 30s.",
            RPGClasses.CLASS_WARRIOR, 10, 15, 120, 0.0, Spell.CastType.SELF, "battle_shout", Spell.EFFECT_AVENGING_WRATH));

        register(new Spell("execute", "Ejecutar",
            "Ataque devastador que inflige 150 de dano. Solo funciona con objetivos por debajo del 35% de HP.",
            RPGClasses.CLASS_WARRIOR, 40, 40, 200, 4.0, Spell.CastType.INSTANT, "execute", Spell.EFFECT_EXECUTE));

        // ====================================================
        //  PALADIN
        // ====================================================
        register(new Spell("consecration", "Consagracion",
            "Suelo sagrado que inflige 30 de dano en area.",
            RPGClasses.CLASS_PALADIN, 1, 15, 60, 6.0, Spell.CastType.AOE, "consecration", Spell.EFFECT_CONSECRATION));

        register(new Spell("hammer_of_justice", "Martillo de Justicia",
            "Aturde al objetivo durante 6s.",
            RPGClasses.CLASS_PALADIN, 5, 10, 120, 8.0, Spell.CastType.RANGED, "hammer_of_justice", Spell.EFFECT_HAMMER_OF_JUSTICE));

        // holy_light and the priest's heal both pass EFFECT_HEAL under different ids, so both stay
        // in the map.
        register(new Spell("holy_light", "Luz Sagrada",
            "Cura 150 de HP al objetivo.",
            RPGClasses.CLASS_PALADIN, 10, 25, 40, 8.0, Spell.CastType.RANGED, "holy_light", Spell.EFFECT_HEAL));

        // The paladin's id is shield and the priest's is shield_priest, and both pass
        // EFFECT_SHIELD. Reusing one id would make put replace the earlier entry.
        register(new Spell("shield", "Escudo Divino",
            "Te otorga absorcion de dano durante 20s.",
            RPGClasses.CLASS_PALADIN, 20, 30, 180, 0.0, Spell.CastType.SELF, "shield", Spell.EFFECT_SHIELD));

        register(new Spell("avenging_wrath", "Ira Vengativa",
            "Aumenta tu dano y velocidad durante 20s.",
            RPGClasses.CLASS_PALADIN, 40, 40, 300, 0.0, Spell.CastType.SELF, "avenging_wrath", Spell.EFFECT_AVENGING_WRATH));

        // ====================================================
        //  CAZADOR
        // ====================================================
        register(new Spell("shoot_bow", "Disparar",
            "Dispara una flecha que inflige 35 de dano.",
            RPGClasses.CLASS_HUNTER, 1, 5, 20, 20.0, Spell.CastType.RANGED, "shoot_bow", Spell.EFFECT_SHOOT_BOW));

        register(new Spell("hunters_mark", "Marca del Cazador",
            "Marca al objetivo revelandolo y aplicando Debilidad.",
            RPGClasses.CLASS_HUNTER, 5, 10, 60, 20.0, Spell.CastType.RANGED, "hunters_mark", Spell.EFFECT_HUNTERS_MARK));

        register(new Spell("aimed_shot", "Disparo Certero",
            "Disparo potente que inflige 90 de dano.",
            RPGClasses.CLASS_HUNTER, 15, 20, 80, 20.0, Spell.CastType.RANGED, "aimed_shot", Spell.EFFECT_AIMED_SHOT));

        register(new Spell("multi_shot", "Multidisparo",
            "Dispara a 3 objetivos cercanos infligiendo 40 de dano.",
            RPGClasses.CLASS_HUNTER, 25, 25, 100, 10.0, Spell.CastType.RANGED, "multi_shot", Spell.EFFECT_MULTI_SHOT));

        // As in every entry, the id string is repeated after the cast type, so lookups must use
        // this exact spelling, beial_wrath.
        register(new Spell("beial_wrath", "Furia Bestial",
            "Aumenta dano y velocidad durante 20s.",
            RPGClasses.CLASS_HUNTER, 40, 30, 300, 0.0, Spell.CastType.SELF, "beial_wrath", Spell.EFFECT_AVENGING_WRATH));

        // ====================================================
        //  PICARO
        // ====================================================
        register(new Spell("sinister_strike", "Golpe Sinistro",
            "Ataque rapido que inflige 30 de dano.",
            RPGClasses.CLASS_ROGUE, 1, 10, 15, 4.0, Spell.CastType.INSTANT, "sinister_strike", Spell.EFFECT_SINISTER_STRIKE));

        register(new Spell("backstab", "Apunalada",
            "Inflige 70 de dano (140 si atacas por la espalda).",
            RPGClasses.CLASS_ROGUE, 5, 20, 30, 4.0, Spell.CastType.INSTANT, "backstab", Spell.EFFECT_BACKSTAB));

        // Every SELF entry has 0.0 in the double just before its cast type, and so does
        // bloodlust's AOE entry.
        register(new Spell("stealth", "Sigilo",
            "Te vuelves invisible durante 10s.",
            RPGClasses.CLASS_ROGUE, 10, 15, 120, 0.0, Spell.CastType.SELF, "stealth", Spell.EFFECT_STEALTH));

        register(new Spell("ambush", "Emboscada",
            "Ataque devastador (120 de dano). Sale del sigilo.",
            RPGClasses.CLASS_ROGUE, 20, 25, 60, 4.0, Spell.CastType.INSTANT, "ambush", Spell.EFFECT_AMBUSH));

        register(new Spell("eviscerate", "Eviscerar",
            "Ataque final que inflige 100 de dano y aplica veneno.",
            RPGClasses.CLASS_ROGUE, 40, 30, 100, 4.0, Spell.CastType.INSTANT, "eviscerate", Spell.EFFECT_EVISCERATE));

        // ====================================================
        //  PRIEST
        // ====================================================
        register(new Spell("smite", "Castigo",
            "Inflige 30 de dano sagrado al objetivo.",
            RPGClasses.CLASS_PRIEST, 1, 10, 20, 15.0, Spell.CastType.RANGED, "smite", Spell.EFFECT_WRATH));

        register(new Spell("heal", "Sanar",
            "Cura 150 de HP al objetivo.",
            RPGClasses.CLASS_PRIEST, 5, 30, 40, 15.0, Spell.CastType.RANGED, "heal", Spell.EFFECT_HEAL));

        register(new Spell("power_word_fortitude", "Palabra de Poder: Fortaleza",
            "Aumenta resistencia y vida maxima del objetivo durante 30s.",
            RPGClasses.CLASS_PRIEST, 10, 25, 120, 15.0, Spell.CastType.RANGED, "power_word_fortitude", Spell.EFFECT_POWER_WORD_FORTITUDE));

        register(new Spell("shield_priest", "Escudo Protector",
            "Te otorga absorcion de dano durante 20s.",
            RPGClasses.CLASS_PRIEST, 20, 30, 60, 0.0, Spell.CastType.SELF, "shield_priest", Spell.EFFECT_SHIELD));

        register(new Spell("flash_heal", "Sanacion Rapida",
            "Sanacion instantanea de 200 de HP.",
            RPGClasses.CLASS_PRIEST, 40, 50, 80, 15.0, Spell.CastType.RANGED, "flash_heal", Spell.EFFECT_FLASH_HEAL));

        // ====================================================
        //  CABALLERO DE LA MUERTE
        // ====================================================
        register(new Spell("icy_touch", "Toque Helado",
            "Inflige 40 de dano de escarcha y Lentitud.",
            RPGClasses.CLASS_DEATH_KNIGHT, 1, 10, 20, 8.0, Spell.CastType.RANGED, "icy_touch", Spell.EFFECT_ICY_TOUCH));

        register(new Spell("plague_strike", "Golpe de Plaga",
            "Inflige 35 de dano y envenena al objetivo.",
            RPGClasses.CLASS_DEATH_KNIGHT, 5, 15, 30, 4.0, Spell.CastType.INSTANT, "plague_strike", Spell.EFFECT_PLAGUE_STRIKE));

        register(new Spell("death_grip", "Garra de la Muerte",
            "Atrae al objetivo hacia ti.",
            RPGClasses.CLASS_DEATH_KNIGHT, 10, 20, 60, 25.0, Spell.CastType.RANGED, "death_grip", Spell.EFFECT_DEATH_GRIP));

        register(new Spell("death_coil", "Deflagracion de Muerte",
            "Inflige 80 de dano y te cura 40 HP.",
            RPGClasses.CLASS_DEATH_KNIGHT, 20, 30, 40, 15.0, Spell.CastType.RANGED, "death_coil", Spell.EFFECT_DEATH_COIL));

        register(new Spell("army_of_dead", "Ejercito de Muertos",
            "Aumenta tu fuerza, resistencia y regeneracion durante 30s.",
            RPGClasses.CLASS_DEATH_KNIGHT, 50, 50, 600, 0.0, Spell.CastType.SELF, "army_of_dead", Spell.EFFECT_ARMY_OF_DEAD));

        // ====================================================
        //  CHAMAN
        // ====================================================
        register(new Spell("lightning_bolt", "Descarga de Relampago",
            "Inflige 40 de dano natural.",
            RPGClasses.CLASS_SHAMAN, 1, 10, 20, 20.0, Spell.CastType.RANGED, "lightning_bolt", Spell.EFFECT_LIGHTNING_BOLT));

        register(new Spell("healing_wave", "Ola de Sanacion",
            "Cura 120 de HP al objetivo.",
            RPGClasses.CLASS_SHAMAN, 5, 25, 30, 15.0, Spell.CastType.RANGED, "healing_wave", Spell.EFFECT_HEALING_WAVE));

        register(new Spell("chain_lightning", "Cadena de Relampagos",
            "Salta a 3 objetivos infligiendo 30 de dano cada uno.",
            RPGClasses.CLASS_SHAMAN, 15, 30, 80, 20.0, Spell.CastType.RANGED, "chain_lightning", Spell.EFFECT_CHAIN_LIGHTNING));

        // totem and bloodlust both describe nearby allies but pass different cast types, SELF and
        // AOE.
        register(new Spell("totem", "Totem Curativo",
            "Buffa a todos los aliados cercanos.",
            RPGClasses.CLASS_SHAMAN, 25, 40, 180, 0.0, Spell.CastType.SELF, "totem", Spell.EFFECT_TOTEM));

        register(new Spell("bloodlust", "Ansia de Sangre",
            "Aumenta velocidad y dano de aliados cercanos durante 30s.",
            RPGClasses.CLASS_SHAMAN, 50, 50, 300, 0.0, Spell.CastType.AOE, "bloodlust", Spell.EFFECT_BLOODLUST));

        // ====================================================
        //  MAGO
        // ====================================================
        register(new Spell("fireball", "Bola de Fuego",
            "Inflige 50 de dano de fuego y prende al objetivo.",
            RPGClasses.CLASS_MAGE, 1, 15, 30, 20.0, Spell.CastType.RANGED, "fireball", Spell.EFFECT_FIREBALL));

        register(new Spell("frostbolt", "Descarga de Escarcha",
            "Inflige 35 de dano y aplica Lentitud III.",
            RPGClasses.CLASS_MAGE, 5, 12, 25, 20.0, Spell.CastType.RANGED, "frostbolt", Spell.EFFECT_FROSTBOLT));

        register(new Spell("arcane_missiles", "Misiles Arcanos",
            "Inflige 25 de dano 3 veces.",
            RPGClasses.CLASS_MAGE, 10, 20, 40, 20.0, Spell.CastType.RANGED, "arcane_missiles", Spell.EFFECT_ARCANE_MISSILES));

        register(new Spell("frost_nova", "Nova de Escarcha",
            "Congela a los enemigos cercanos.",
            RPGClasses.CLASS_MAGE, 20, 25, 60, 8.0, Spell.CastType.AOE, "frost_nova", Spell.EFFECT_FROST_NOVA));

        // pyroblast passes EFFECT_FIREBALL like fireball, and smite passes EFFECT_WRATH like the
        // druid's wrath, so effect constants are shared across ids and classes.
        register(new Spell("pyroblast", "Pirotecnia",
            "Inflige 200 de dano de fuego masivo.",
            RPGClasses.CLASS_MAGE, 50, 60, 120, 25.0, Spell.CastType.RANGED, "pyroblast", Spell.EFFECT_FIREBALL));

        // ====================================================
        //  BRUJO
        // ====================================================
        register(new Spell("shadow_bolt", "Descarga de las Sombras",
            "Inflige 50 de dano de sombras.",
            RPGClasses.CLASS_WARLOCK, 1, 15, 30, 20.0, Spell.CastType.RANGED, "shadow_bolt", Spell.EFFECT_SHADOW_BOLT));

        register(new Spell("corruption", "Corrupcion",
            "Aplica Veneno y Debilidad durante 20s.",
            RPGClasses.CLASS_WARLOCK, 5, 20, 30, 20.0, Spell.CastType.RANGED, "corruption", Spell.EFFECT_CORRUPTION));

        register(new Spell("immolate", "Inmolar",
            "Inflige 30 de dano y prende al objetivo.",
            RPGClasses.CLASS_WARLOCK, 10, 15, 25, 20.0, Spell.CastType.RANGED, "immolate", Spell.EFFECT_IMMOLATE));

        register(new Spell("fear", "Miedo",
            "Atemoriza al objetivo durante 5s.",
            RPGClasses.CLASS_WARLOCK, 20, 25, 60, 15.0, Spell.CastType.RANGED, "fear", Spell.EFFECT_FEAR));

        register(new Spell("life_tap", "Toque de Vida",
            "Sacrifica 30 HP para recuperar mana.",
            RPGClasses.CLASS_WARLOCK, 30, 0, 20, 0.0, Spell.CastType.SELF, "life_tap", Spell.EFFECT_LIFE_TAP));

        // ====================================================
        //  DRUIDA
        // ====================================================
        register(new Spell("wrath", "Furia",
            "Inflige 30 de dano natural.",
            RPGClasses.CLASS_DRUID, 1, 10, 20, 20.0, Spell.CastType.RANGED, "wrath", Spell.EFFECT_WRATH));

        register(new Spell("moonfire", "Fuego Lunar",
            "Inflige 35 de dano y prende al objetivo.",
            RPGClasses.CLASS_DRUID, 5, 15, 20, 20.0, Spell.CastType.RANGED, "moonfire", Spell.EFFECT_MOONFIRE));

        register(new Spell("regrowth", "Crecimiento",
            "Cura 80 de HP y aplica Regeneracion.",
            RPGClasses.CLASS_DRUID, 10, 20, 25, 15.0, Spell.CastType.RANGED, "regrowth", Spell.EFFECT_REGROWTH));

        register(new Spell("rejuvenation", "Rejuvenecimiento",
            "Aplica Regeneracion III durante 20s.",
            RPGClasses.CLASS_DRUID, 20, 25, 30, 15.0, Spell.CastType.RANGED, "rejuvenation", Spell.EFFECT_REJUVENATION));

        register(new Spell("barkskin", "Piel de Corteza",
            "Aumenta resistencia durante 20s.",
            RPGClasses.CLASS_DRUID, 40, 30, 180, 0.0, Spell.CastType.SELF, "barkskin", Spell.EFFECT_BARKSKIN));

        // This prints the map's size, not the number of register calls, so a repeated id shows up
        // here as a count below fifty.
        System.out.println("[WOC] " + SPELLS.size() + " hechizos registrados.");
    }

    /**
     * put overwrites without warning: registering an existing id keeps only the later Spell.
     */
    private static void register(Spell spell) {
        SPELLS.put(spell.id, spell);
    }

    public static Spell getSpell(String id) {
        // The lazy init here and in the other getters lets callers skip calling init themselves.
        if (!initialized) init();
        // Returns null for an id that was never registered.
        return SPELLS.get(id);
    }

    /**
     * index is zero-based among the class's spells and counted in HashMap iteration order, not by
     * level, so it need not match the position in getSpellsForClass's sorted list.
     */
    public static Spell getSpellByIndex(int classId, int index) {
        if (!initialized) init();
        // i counts only spells of classId, so other classes' entries never shift the index.
        int i = 0;
        // Each call scans every registered spell, so cost grows with the whole registry, not with
        // one class.
        for (Spell s : SPELLS.values()) {
            if (s.classId == classId) {
                if (i == index) return s;
                i++;
            }
        }
        // Reached for a negative index, for an index of five or more when the class has five
        // spells, or for a classId with no spells.
        return null;
    }

    /**
     * Builds a new list on each call, so callers may reorder or trim it without touching the map,
     * though the Spell objects are the registry's own. An unknown classId yields an empty list.
     */
    public static List<Spell> getSpellsForClass(int classId) {
        if (!initialized) init();
        List<Spell> list = new ArrayList<>();
        for (Spell s : SPELLS.values())
            if (s.classId == classId) list.add(s);
        // List.sort is stable, so spells with the same requiredLevel keep the map's iteration
        // order relative to each other.
        list.sort((a, b) -> Integer.compare(a.requiredLevel, b.requiredLevel));
        return list;
    }
}

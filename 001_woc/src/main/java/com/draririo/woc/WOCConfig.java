/*
 * Holds the boss tuning values as static fields that other code reads, and fills them from woc.cfg
 * through Forge's Configuration. init builds the Configuration and loads it; loadConfig can reread
 * the file later, but only once init has set config.
 */
package com.draririo.woc;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class WOCConfig {

    public static Configuration config;

    public static double lichKingHealth = 500_000;  // 250.000 corazones
    public static double lichKingDamage = 25.0;
    public static boolean lichKingAbilities = true;
    public static boolean lichKingAura = true;

    public static double tirionHealth = 350_000;    // 175.000 corazones
    public static double tirionDamage = 15.0;

    /**
     * Once config is set, later calls do nothing, so a second directory is ignored.
     */
    public static void init(File configDir) {
        if (config == null) {
            File configFile = new File(configDir, "woc.cfg");
            config = new Configuration(configFile);
            loadConfig();
        }
    }

    public static void loadConfig() {
        try {
            config.load();

            // Each get returns the stored value, or adds the key with its default and comment when
            // the file lacks it, which marks the configuration as changed.
            lichKingHealth = config.get(
                "lich_king",
                "health",
                500_000.0,
                "Vida del Lich King (500000 = 250000 corazones)"
            ).getDouble();

            lichKingDamage = config.get(
                "lich_king",
                "damage",
                25.0,
                "Dano del Lich King"
            ).getDouble();

            lichKingAbilities = config.get(
                "lich_king",
                "abilities",
                true,
                "Habilidades del Lich King"
            ).getBoolean();

            lichKingAura = config.get(
                "lich_king",
                "aura",
                true,
                "Aura del Lich King"
            ).getBoolean();

            tirionHealth = config.get(
                "tirion",
                "health",
                350_000.0,
                "Vida de Tirion (350000 = 175000 corazones)"
            ).getDouble();

            tirionDamage = config.get(
                "tirion",
                "damage",
                15.0,
                "Dano de Tirion"
            ).getDouble();
        } catch (Exception e) {
            // A failure stops the reads there: fields already read keep their new values, and the
            // rest keep their previous ones.
            System.err.println("[WOC] Error cargando config: " + e.getMessage());
        } finally {
            // Saving only on change writes missing keys back on first run without rewriting an
            // unchanged file.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }
}

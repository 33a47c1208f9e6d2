/*
 * Holds mod settings as static fields with built-in defaults and fills them from woc.cfg in the
 * given directory. init must run before loadConfig, because loadConfig dereferences config without
 * a null check. After init, loadConfig can be called again to reread the file.
 */
package com.draririo.woc;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class WOCConfig {
    public static Configuration config;

    public static double lichKingHealth = 2000.0;
    public static double lichKingDamage = 25.0;
    public static boolean lichKingAbilities = true;
    public static boolean lichKingAura = true;

    public static double tirionHealth = 600.0;
    public static double tirionDamage = 15.0;

    public static void init(File configDir) {
        // The null check makes init take effect once; a later call with another directory is
        // ignored.
        if (config == null) {
            File configFile = new File(configDir, "woc.cfg");
            config = new Configuration(configFile);
            loadConfig();
        }
    }

    public static void loadConfig() {
        try {
            config.load();
            
            lichKingHealth = config.get("lich_king", "health", 2000.0, "Vida del Lich King").getDouble();
            lichKingDamage = config.get("lich_king", "damage", 25.0, "Dano del Lich King").getDouble();
            lichKingAbilities = config.get("lich_king", "abilities", true, "Habilidades del Lich King").getBoolean();
            lichKingAura = config.get("lich_king", "aura", true, "Aura del Lich King").getBoolean();

            tirionHealth = config.get("tirion", "health", 600.0, "Vida de Tirion").getDouble();
            tirionDamage = config.get("tirion", "damage", 15.0, "Dano de Tirion").getDouble();

        } catch (Exception e) {
            // A failed load is only logged: fields not yet read keep their earlier values, and the
            // finally block still saves if anything changed.
            System.err.println("[WOC] Error cargando config: " + e.getMessage());
        } finally {
            if (config.hasChanged()) {
                config.save();
            }
        }
    }
}

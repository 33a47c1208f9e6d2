package com.draririo.woc.rpg;

import net.minecraft.util.ResourceLocation;

/**
 * Sistema de skins del jugador.
 *
 * skinId 0 = Por defecto (skin de raza normal)
 * IDs 1-4 = Orco
 * IDs 5-7 = Humano
 */
public class PlayerSkin {
    
    public static final int SKIN_DEFAULT = 0;
    // Orco
    public static final int SKIN_ORC_1 = 1;
    public static final int SKIN_ORC_2 = 2;
    public static final int SKIN_ORC_3 = 3;
    public static final int SKIN_ORC_4 = 4;
    // Humano
    public static final int SKIN_HUMAN_1 = 5;
    public static final int SKIN_HUMAN_2 = 6;
    public static final int SKIN_HUMAN_3 = 7;
    
    public static final int MAX_SKIN_ID = 7;
    
    /**
     * ¿El skinId es válido para la raza dada?
     */
    public static boolean isValidForRace(int skinId, int race) {
        // IDs outside 0 to MAX_SKIN_ID are rejected before any race check.
        if(skinId < 0 || skinId > MAX_SKIN_ID) return false;
        // Race 1 allows 0 and 5 to 7, and race 2 allows 0 and 1 to 4. Any other race allows only
        // 0.
        if(race == RPGClasses.RACE_HUMAN) { // Humano
            return skinId == SKIN_DEFAULT || (skinId >= SKIN_HUMAN_1 && skinId <= SKIN_HUMAN_3);
        }
        if(race == RPGClasses.RACE_ORC) { // Orco
            return skinId == SKIN_DEFAULT || (skinId >= SKIN_ORC_1 && skinId <= SKIN_ORC_4);
        }
        return skinId == SKIN_DEFAULT;
    }
    
    /**
     * Nombres de las skins para mostrar en GUI.
     */
    public static String getSkinName(int skinId) {
        switch(skinId) {
            case 0: return "Por defecto";
            case 1: return "Orco Guerrero";
            case 2: return "Orco Armero";
            case 3: return "Orco Mercader";
            case 4: return "Orco Chaman";
            case 5: return "Humano Armero";
            case 6: return "Humano Guerrero";
            case 7: return "Humano Mago";
            default: return "Desconocido";
        }
    }
    
    /**
     * Texture path de la skin.
     */
    public static ResourceLocation getSkinTexture(int skinId) {
        // Null tells the caller to use the race texture. Out-of-range IDs also return null.
        if(skinId == SKIN_DEFAULT) return null; // usa textura de raza normal
        if(skinId >= SKIN_ORC_1 && skinId <= SKIN_ORC_4) {
            return new ResourceLocation("woc", "textures/entity/orc_npc_" + skinId + ".png");
        }
        if(skinId >= SKIN_HUMAN_1 && skinId <= SKIN_HUMAN_3) {
            // Human IDs are renumbered from 1, so ID 6 maps to human_npc_2.png. Orc IDs are used
            // as they are.
            int num = skinId - SKIN_HUMAN_1 + 1;
            return new ResourceLocation("woc", "textures/entity/human/human_npc_" + num + ".png");
        }
        return null;
    }
    
    /**
     * Skin por defecto basada en raza.
     */
    public static int getDefaultSkinForRace(int race) {
        // These defaults are race skins, not SKIN_DEFAULT. Only an unknown race gets 0.
        if(race == RPGClasses.RACE_ORC) return SKIN_ORC_1;  // Orco → skin orco
        if(race == RPGClasses.RACE_HUMAN) return SKIN_HUMAN_1; // Humano → skin humano
        return SKIN_DEFAULT;
    }
}

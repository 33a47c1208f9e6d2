package com.draririo.woc.client;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Registro de texturas para items WOC en el TextureMap.
 */
public class TextureRegistration {

    // Registrar texturas cuando se carga el TextureMap
    @SubscribeEvent
    public static void onTextureStitchPre(TextureStitchEvent.Pre event) {
        // Texturas de items a registrar en el TextureMap
        String[] item_textures = {
            // Frostmourne, Ashbringer, Thunderfury, Armageddon
            "items/frostmourne_sword_2h_frostmourne_arthas2",
            "items/ashbringer_sword_2h_ashbringer",
            "items/thunderfury",
            "items/armageddon_sword_2h_northrend_d_03blue",
            // Sword of a Thousand Truths
            "items/swordofathousandtruths_sword_1h_naxxramas_d_01",
            // Texturas de wands
            "items/wand_1h_arakkoa_c_01purple",
            "items/wand_1h_stratholme_d_01",
            "items/wand_1h_stratholme_d_02",
            "items/knife_1h_zulgurub_d_penta",
            "items/knife_1h_zulgurub_d_02peace",
            "items/knife_1h_zulgurub_d_03hangloose",
            // Efectos de proyectil
            "items/clouds_01",
            "items/glow_01",
            "items/glow_02",
            "items/insides_01",
            "items/normalmap_01",
            "items/eyeglow",
            "items/eyeglowred",
            "items/lightningball",
            "items/zap1",
            // Raid Death Knight Helm
            "items/helm_plate_raiddeathknight_q_01_gnm_helm_plate_raiddeathknight_q_01darkblue",
        };

        // Registrar cada textura en el TextureMap
        for (String tex : item_textures) {
            // Adding sprites in the Pre stitch phase puts these textures into the atlas even when
            // no model file references them, such as the projectile effects. Paths are relative to
            // the mod's textures folder and have no extension.
            event.getMap().func_174942_a(new ResourceLocation("woc", tex));
        }

        // The count is the array length, so a missing texture file still counts here.
        System.out.println("[WOC] Texturas registradas en TextureMap (" + item_textures.length + ")");
    }
}

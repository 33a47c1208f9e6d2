/*
 * Ties each WOC weapon, armour piece and coin item to its inventory model, one call per item. Both
 * helpers map metadata 0 to the location woc:<name> with the inventory variant, so damage values
 * other than 0 get no model from here. The helpers build identical locations and differ only in
 * name.
 */
package com.draririo.woc.client;

import com.draririo.woc.ModItems;
import com.draririo.woc.economy.ModCoins;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;

/**
 * Registro manual de modelos para items de WOC.
 */
public class ModelRegistration {

    public static void register() {
        // === ARMAS DE WOW ===
        
        // Items con bloques JSON (usan blockstate)
        registerItemBlockstateModel(ModItems.frostmourne, "frostmourne");
        registerItemBlockstateModel(ModItems.ashbringer, "ashbringer");
        registerItemBlockstateModel(ModItems.thunderfury, "thunderfury");
        registerItemBlockstateModel(ModItems.armageddon, "armageddon");
        registerItemBlockstateModel(ModItems.swordOfAThousandTruths, "swordofathousandtruths");
        registerItemBlockstateModel(ModItems.anzusscorn, "anzusscorn");
        registerItemBlockstateModel(ModItems.doomfinger, "doomfinger");
        registerItemBlockstateModel(ModItems.marlisTouch, "marlis_touch");
        registerItemBlockstateModel(ModItems.thoughtblighter, "thoughtblighter");
        registerItemBlockstateModel(ModItems.touchOfChaos, "touch_of_chaos");
        // El casco usa el modelo woc:raiddeathknight_q_01_gnm
        registerItemBlockstateModel(ModItems.raidDeathknightHelm, "raiddeathknight_q_01_gnm");
        // The Lich King armour pieces take the plain item-model helper.
        registerItemModel(ModItems.lichKingHelmet, "lich_king_helmet");
        registerItemModel(ModItems.lichKingChestplate, "lich_king_chestplate");
        registerItemModel(ModItems.lichKingLeggings, "lich_king_leggings");
        registerItemModel(ModItems.lichKingBoots, "lich_king_boots");
        
        // === MONEDAS ===
        registerItemModel(ModCoins.copperCoin, "copper_coin");
        registerItemModel(ModCoins.silverCoin, "silver_coin");
        registerItemModel(ModCoins.goldCoin, "gold_coin");
    }

    /**
     * Registra un item con modelo en la variante inventory de woc:<name>
     */
    private static void registerItemModel(Item item, String name) {
        // For example, the name copper_coin gives woc:copper_coin#inventory for metadata 0.
        ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("woc:" + name, "inventory"));
    }
    
    /**
     * Registra un item que resuelve vía BLOCKSTATE JSON en assets/woc/blockstates/<name>.json
     */
    private static void registerItemBlockstateModel(Item item, String blockstateName) {
        ModelResourceLocation loc = new ModelResourceLocation("woc:" + blockstateName, "inventory");
        ModelLoader.setCustomModelResourceLocation(item, 0, loc);
    }
}

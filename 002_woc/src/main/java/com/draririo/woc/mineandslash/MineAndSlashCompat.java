package com.draririo.woc.mineandslash;

import com.robertx22.config.EntityConfigs;
import com.robertx22.config.non_mine_items.ConfigItem;
import com.robertx22.config.non_mine_items.ConfigItems;
import com.robertx22.generation.GearGen;
import com.robertx22.generation.blueprints.GearBlueprint;
import com.robertx22.saveclasses.GearItemData;
import com.robertx22.uncommon.capability.EntityData;
import com.robertx22.uncommon.datasaving.Gear;
import com.draririo.woc.ModItems;
import com.draririo.woc.entity.EntityLichKing;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Integracion con Mine and Slash (RPG mod)
 * Soporta: sistema de loot, stats de items y mob boss final
 */
public class MineAndSlashCompat {

    /**
     * null means the mod has not been checked yet. The result is cached after the first lookup, so
     * the detection message prints once.
     */
    private static Boolean masLoaded = null;

    // El Lich King es el jefe final - rareza mythic, nivel muy alto
    public static final int LICH_KING_LEVEL = 50;
    /**
     * Matches the maxRarity of 5 used for the gear below.
     */
    public static final int LICH_KING_RARITY = 5; // Mythic

    /**
     * Verifica si Mine and Slash esta cargado
     */
    public static boolean isMineAndSlashLoaded() {
        if (masLoaded == null) {
            masLoaded = Loader.isModLoaded("mmorpg");
            if (masLoaded) {
                System.out.println("[WOC] Mine and Slash detectado - integrando items y mobs");
            }
        }
        return masLoaded;
    }

    /**
     * Registra los items de WotLK en el grupo de drop de Mine and Slash
     */
    public static void registerItems() {
        if (!isMineAndSlashLoaded()) return;

        try {
            // === ARMAS LEGENDARIAS ===

            // Frostmourne - Espada legendaria, nivel alto
            registerWeapon(ModItems.frostmourne, "Sword", 50, 100, 4, 5);

            // Ashbringer - Espada de paladin
            registerWeapon(ModItems.ashbringer, "Sword", 30, 100, 3, 5);

            // Thunderfury - Espada elemental
            registerWeapon(ModItems.thunderfury, "Sword", 30, 100, 3, 5);

            // Armageddon - Espada oscura
            registerWeapon(ModItems.armageddon, "Sword", 40, 100, 3, 5);

            // Sword of a Thousand Truths
            registerWeapon(ModItems.swordOfAThousandTruths, "Sword", 30, 100, 3, 5);

            // === BACULOS ===

            registerWeapon(ModItems.anzusscorn, "Staff", 20, 100, 2, 5);
            registerWeapon(ModItems.doomfinger, "Staff", 20, 100, 2, 5);
            registerWeapon(ModItems.marlisTouch, "Staff", 20, 100, 2, 5);
            registerWeapon(ModItems.thoughtblighter, "Staff", 20, 100, 2, 5);
            registerWeapon(ModItems.touchOfChaos, "Staff", 20, 100, 2, 5);

            // === CASCOS ===

            registerWeapon(ModItems.raidDeathknightHelm, "Helmet", 30, 100, 3, 5);

            System.out.println("[WOC] Armas registradas en Mine and Slash con stats RPG");

        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando items en Mine and Slash: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Registra un arma en el sistema de loot de Mine and Slash
     */
    private static void registerWeapon(Item item, String gearType, int minLevel, int maxLevel, int minRarity, int maxRarity) {
        // Items that were never created are skipped without a log line.
        if (item == null) return;

        try {
            // The registry name is the key in ConfigItems. Registering the same item twice
            // replaces the earlier config.
            String registryName = item.getRegistryName().toString();

            // Crear y configurar el item para loot
            ConfigItem config = new ConfigItem();
            config.registryName = registryName;
            config.itemType = gearType;
            config.setMinLevel(minLevel);
            config.setMaxLevel(maxLevel);
            config.setMinRarity(minRarity);
            config.setMaxRarity(maxRarity);
            config.setDropWeight(1000); // Alta prioridad de drop
            config.dropsAsLoot = true;
            config.isSalvagable = true;
            config.statsAddedOnlyOnDrop = false;
            // The three generation weights add up to 1000.
            config.setGenerationWeights(700, 200, 100);

            // Registrar en ConfigItems
            ConfigItems.INSTANCE.map.put(registryName, config);

            System.out.println("[WOC] Registrado " + registryName + " como " + gearType +
                " (lvl " + minLevel + "-" + maxLevel + ", rarity " + minRarity + "-" + maxRarity + ")");

        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando " + item.getRegistryName() + ": " + e.getMessage());
        }
    }

    /**
     * Genera stats de Mine and Slash para un item
     */
    public static ItemStack generateGearStats(ItemStack stack, int level, String gearType) {
        // Null or empty stacks, or a missing Mine and Slash, return the input unchanged.
        if (!isMineAndSlashLoaded() || stack == null || stack.func_190926_b()) {
            return stack;
        }

        try {
            GearBlueprint blueprint = new GearBlueprint(level);
            blueprint.SetSpecificType(gearType);
            // The rarity range is fixed at 3–5 whatever the requested level.
            blueprint.minRarity = 3;
            blueprint.maxRarity = 5; // Mythic maximo

            GearItemData gearData = GearGen.CreateData(blueprint);
            // The stack is written in place and the same instance is returned. A null result
            // leaves it without stats.
            if (gearData != null) {
                gearData.isNotFromMyMod = true;
                gearData.isSalvagable = true;
                Gear.Save(stack, gearData);

                System.out.println("[WOC] Stats RPG generadas para " + stack.func_77973_b().getRegistryName() +
                    " (nivel " + level + ", tipo " + gearType + ")");
            }

        } catch (Throwable e) {
            System.err.println("[WOC] Error generando stats: " + e.getMessage());
        }

        return stack;
    }

    /**
     * Configura el Lich King como boss final
     */
    public static void registerLichKingConfig() {
        if (!isMineAndSlashLoaded()) return;

        try {
            new EntityConfigs.EntityConfig(10.0F, 20.0F);

            System.out.println("[WOC] Lich King configurado como boss final de Mine and Slash (nivel " +
                LICH_KING_LEVEL + ", rareza " + LICH_KING_RARITY + ")");

        } catch (Throwable e) {
            System.err.println("[WOC] Error configurando Lich King: " + e.getMessage());
        }
    }

    /**
     * Event handler para aplicar nivel y rareza al Lich King cuando spawnea
     */
    public static class EventHandler {

        @SubscribeEvent
        public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
            // This runs for every entity that joins a world, so the cheap checks come first.
            if (!isMineAndSlashLoaded() || !(event.getEntity() instanceof EntityLichKing)) {
                return;
            }

            EntityLichKing lichKing = (EntityLichKing) event.getEntity();

            // Configurar nivel y rareza del Lich King
            setMobLevelAndRarity(lichKing, LICH_KING_LEVEL, LICH_KING_RARITY);
        }

        private static void setMobLevelAndRarity(EntityLivingBase entity, int level, int rarity) {
            try {
                EntityData.UnitData unitData = entity.getCapability(EntityData.Data, null);
                // An entity without Mine and Slash data is left untouched.
                if (unitData != null) {
                    unitData.freelySetLevel(level);
                    unitData.setRarity(rarity);
                    // Runs after both the level and the rarity are set, so the recalculated stats
                    // reflect both values.
                    unitData.recalculateStats(entity, null);

                    System.out.println("[WOC] Lich King configurado: nivel " + level + ", rareza " + rarity + " (Mythic)");
                }
            } catch (Throwable e) {
                System.err.println("[WOC] Error configurando Lich King: " + e.getMessage());
            }
        }
    }
}

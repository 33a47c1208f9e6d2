/*
 * Boots one single-player Host with Mine and Slash loaded and Epic Fight absent, capturing stdout
 * during start so both tests can search the boot log. It checks the loot configs the mod registers
 * for its weapons and one helm, and the Lich King's level 50, rarity 5 unit data on server and
 * client. It also checks that Tirion and the orc villager stay at level 1 and rarity 0.
 */
package com.draririo.woc.compat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;
import com.robertx22.config.non_mine_items.ConfigItem;
import com.robertx22.config.non_mine_items.ConfigItems;
import com.robertx22.uncommon.capability.EntityData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import maninthehouse.epicfight.capabilities.ProviderItem;
import net.minecraft.entity.EntityLiving;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J34: with Mine and Slash loaded, the weapons and the helm get loot configs and the Lich King is a level 50 mythic boss. */
class MineAndSlashTest {

    @TempDir
    static Path dir;
    static Host host;
    /**
     * Static and final, so the boot log captured once stays readable from both tests in either
     * order.
     */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void boot() {
        PrintStream old = System.out;
        // Only the start is captured; the finally block restores stdout even if start throws.
        System.setOut(new PrintStream(out, true));
        try {
            host = Host.start(WOCMod.class.getName(), dir.toFile(), false, "mmorpg");
        } finally {
            System.setOut(old);
        }
        host.login("Player", true);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * Places the mob at height 70, asserts that the world accepts it and returns its Mine and
     * Slash unit data.
     */
    static EntityData.UnitData spawn(EntityLiving mob, double x) {
        mob.func_70107_b(x, 70, 0);
        assertTrue(host.world().spawnWithInitialSpawn(mob));
        return mob.getCapability(EntityData.Data, null);
    }

    /**
     * Fails on the first field that differs, with the id as the message. Every config shares max
     * level 100, max rarity 5, drop weight 1000, generation weights 700/200/100, and is
     * salvageable loot whose stats are not limited to drops.
     */
    static void checkConfig(String id, String type, int minLevel, int minRarity) {
        ConfigItem c = ConfigItems.INSTANCE.map.get("woc:" + id);
        assertEquals("woc:" + id, c.registryName);
        assertEquals(type, c.itemType, id);
        assertEquals(minLevel, c.minLevel, id);
        assertEquals(100, c.maxLevel, id);
        assertEquals(minRarity, c.minRarity, id);
        assertEquals(5, c.maxRarity, id);
        assertEquals(1000, c.dropWeight, id);
        assertTrue(c.dropsAsLoot && c.isSalvagable && !c.statsAddedOnlyOnDrop, id);
        assertArrayEquals(new int[] {700, 200, 100}, c.generationWeights, id);
    }

    @Test
    void itemsGetLootConfigsAndTheLichKingBecomesTheBoss() {
        // Exactly eleven entries: ten weapons and the raid death knight helm; the Lich King helmet
        // is not among them.
        assertEquals(new HashSet<>(Arrays.asList("woc:frostmourne", "woc:ashbringer", "woc:thunderfury",
                "woc:armageddon", "woc:swordofathousandtruths", "woc:anzusscorn", "woc:doomfinger", "woc:marlis_touch",
                "woc:thoughtblighter", "woc:touch_of_chaos", "woc:raiddeathknight_q_01_gnm")),
            ConfigItems.INSTANCE.map.keySet());
        checkConfig("frostmourne", "Sword", 50, 4);
        checkConfig("armageddon", "Sword", 40, 3);
        checkConfig("ashbringer", "Sword", 30, 3);
        // Touch of Chaos is the only staff checked, at level 20 and rarity 2.
        checkConfig("touch_of_chaos", "Staff", 20, 2);
        checkConfig("raiddeathknight_q_01_gnm", "Helmet", 30, 3);
        assertTrue(out.toString().contains("Lich King configurado como boss final de Mine and Slash (nivel 50, rareza 5)"), out.toString());

        EntityLichKing lich = new EntityLichKing(host.world());
        EntityData.UnitData data = spawn(lich, 0);
        assertEquals(50, data.getLevel());
        assertEquals(5, data.getRarity());
        assertFalse(data.getStats().isEmpty());
        // The two ticks let the level and rarity reach the client copy.
        host.tick(2);
        EntityData.UnitData client = host.clientCopyOf(lich).getCapability(EntityData.Data, null);
        assertEquals(50, client.getLevel());
        assertEquals(5, client.getRarity());
    }

    @Test
    void otherMobsStayCommonAndEpicFightStaysOut() {
        // Both mobs spawn at x 20, and neither gets a level above 1, a rarity or any stats.
        for (EntityLiving mob : Arrays.asList(new EntityTirion(host.world()), new EntityOrcVillager(host.world()))) {
            EntityData.UnitData data = spawn(mob, 20);
            assertEquals(1, data.getLevel());
            assertEquals(0, data.getRarity());
            assertTrue(data.getStats().isEmpty());
        }
        assertNull(ProviderItem.get(ModItems.frostmourne));
        assertTrue(out.toString().contains("[WOC] Epic Fight no detectado"), out.toString());
    }
}

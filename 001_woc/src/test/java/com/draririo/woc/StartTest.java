/*
 * Starts the mod on the client side and checks what startup leaves behind: the written config with
 * two health and damage pairs, both altar blocks, twenty items, the creative tab, six entities
 * with spawn eggs, two spawn entries, four generators, the client proxy and sixteen key bindings.
 * It then logs a player in, runs /woc help and stops the host, after which a level.dat must exist
 * in the temporary directory.
 */
package com.draririo.woc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.client.ClientProxy;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J1: the host loads WOCMod on the client side (single player). */
class StartTest {

    /**
     * Registry paths under the woc domain; each must resolve to an item, so the two altar blocks
     * need item forms too.
     */
    static final List<String> ITEMS = Arrays.asList("frost_altar", "light_altar", "frostmourne", "ashbringer",
        "thunderfury", "armageddon", "swordofathousandtruths", "anzusscorn", "doomfinger", "marlis_touch",
        "thoughtblighter", "touch_of_chaos", "raiddeathknight_q_01_gnm", "lich_king_helmet",
        "lich_king_chestplate", "lich_king_leggings", "lich_king_boots", "copper_coin", "silver_coin", "gold_coin");

    @TempDir
    Path dir;

    @Test
    void clientStartRegistersTheWholeMod() throws Exception {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);

        // The config is read as UTF-8 text and matched by substring, so key order and layout do
        // not matter, and the test does not tie any of these values to a particular boss.
        String cfg = new String(Files.readAllBytes(dir.resolve("config/woc.cfg")), StandardCharsets.UTF_8);
        assertTrue(cfg.contains("health=500000.0") && cfg.contains("health=350000.0"), cfg);
        assertTrue(cfg.contains("damage=25.0") && cfg.contains("damage=15.0"), cfg);

        assertNotNull(Block.REGISTRY.get(new ResourceLocation("woc", "frost_altar")));
        assertNotNull(Block.REGISTRY.get(new ResourceLocation("woc", "light_altar")));
        for (String id : ITEMS) {
            Item item = Item.func_111206_d("woc:" + id);
            assertNotNull(item, id);
        }
        assertSame(ModItems.TAB_WOC, ModItems.lichKingBoots.getCreativeTab());
        // These counts are exact, so adding an entity, a spawn entry or a generator changes the
        // expected numbers.
        assertEquals(6, EntityRegistry.ENTITIES.size());
        assertTrue(EntityRegistry.ENTITIES.values().stream().allMatch(e -> e.eggColors != null));
        assertEquals(2, EntityRegistry.SPAWNS.size());
        assertEquals(4, GameRegistry.generatorCount());
        assertTrue(WOCMod.proxy instanceof ClientProxy);
        assertEquals(16, ClientRegistry.KEY_BINDINGS.size());

        EntityPlayerMP player = host.login("Player", true);
        host.chat(player, "/woc help");
        assertTrue(player.chatLog.stream().anyMatch(l -> l.contains("=== WOC - World of Craft ===")), player.chatLog.toString());
        host.stop();
        assertTrue(Files.isRegularFile(dir.resolve("level.dat")));
    }
}

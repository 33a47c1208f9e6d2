/*
 * Builds quest and slot state for one player, then checks that it comes back after three kinds of
 * disconnect. These are a logout followed by a tick, a logout and login with no tick between, and
 * a full stop and restart on the same temporary directory. check compares the zombie counter, the
 * completed set, the neck slot on the server and in the client cache, and the bonus strength.
 * equip fills a slot by putting a custom item in the main hand and right-clicking it. The restart
 * stage also confirms through the orc giver's screen that the client is shown the saved count.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.render.CustomInventoryCache;
import com.draririo.woc.entity.EntityOrcQuestGiver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J15: quests and custom slots survive logout, a quick return, and a server restart. */
class QuestPersistenceTest {

    @TempDir
    Path dir;

    /**
     * The two ticks after the right-click let the slot change reach the client cache, which check
     * reads.
     */
    static void equip(Host host, EntityPlayerMP p, String id) {
        p.func_184611_a(EnumHand.MAIN_HAND, CustomItemDropSystem.createDropItemStack(CustomItemRegistry.getItem(id)));
        host.rightClickItem(p);
        host.tick(2);
    }

    /**
     * kills is the 'zombies' counter and strength the expected bonus; the neck slot is read from
     * both the server and the client cache, so a load that skips the sync fails here.
     */
    static void check(EntityPlayerMP p, int kills, int strength) {
        assertEquals(kills, (int) QuestSystem.getActive(p).get("zombies"), QuestSystem.getActive(p).toString());
        assertTrue(QuestSystem.getCompleted(p).contains("rotten"));
        assertEquals("amulet_str", CustomInventory.getItemInSlot(p, CustomInventory.Slot.NECK));
        assertEquals(strength, rpg(p).getBonusStrength());
        assertEquals("amulet_str", CustomInventoryCache.getSlot(p.func_110124_au(), "NECK"));
    }

    @Test
    void questsAndSlotsComeBack() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP p = host.login("Saurfang", false);
        UUID id = p.func_110124_au();
        create(host, 2, 2, 1);
        // Accepts 'zombies', then gives 20 items before accepting and turning in 'rotten', so
        // 'rotten' ends in the completed set; action 0 accepts and 1 turns in.
        RPGNetwork.sendQuestAction(0, "zombies");
        p.field_71071_by.func_70441_a(new ItemStack(Items.field_151078_bh, 20));
        RPGNetwork.sendQuestAction(0, "rotten");
        RPGNetwork.sendQuestAction(1, "rotten");
        host.tick(2);
        for (int i = 0; i < 3; i++) kill(p, new EntityZombie(host.world()));
        equip(host, p, "amulet_str");
        // Three kills and the amulet give a counter of 3 and a bonus strength of 5.
        check(p, 3, 5);

        // Logout: saved, then cleared from memory at the next tick.
        host.logout(p);
        // One tick is enough for the cleanup: the in-memory map loses the id while both per-player
        // .dat files stay on disk.
        host.tick(1);
        assertFalse(QuestSystem.activeQuests.containsKey(id));
        assertTrue(Files.isRegularFile(dir.resolve("playerdata/woc_quests/" + id + ".dat")));
        assertTrue(Files.isRegularFile(dir.resolve("playerdata/woc_inventory/" + id + ".dat")));
        p = host.login("Saurfang", false);
        host.tick(2);
        check(p, 3, 5);

        // Back before the next tick: nothing is cleared.
        host.logout(p);
        p = host.login("Saurfang", false);
        host.tick(2);
        check(p, 3, 5);

        // Restart: what the stop saved is loaded.
        kill(p, new EntityZombie(host.world()));
        // A fourth kill and a ring come after the last check, so the restart must bring back 4 and
        // a bonus of 8, the ring adding 3 to the amulet's 5.
        equip(host, p, "ring_str");
        host.stop();
        host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        p = host.login("Saurfang", false);
        host.tick(2);
        check(p, 4, 8);
        assertEquals("ring_str", CustomInventory.getItemInSlot(p, CustomInventory.Slot.RING_1));
        host.rightClickEntity(p, spawn(p, new EntityOrcQuestGiver(host.world())));
        host.tick(2);
        // Tab id 2 lists active quests; its row must show the restored count 4/10.
        click(host.client(), 2);
        assertNotNull(button(host.client(), "Sangre por sangre §7(4/10)"));
        // Tab id 3 lists completed quests, where 'Carne para la taberna', the 'rotten' quest
        // turned in before the restart, must appear.
        click(host.client(), 3);
        assertNotNull(button(host.client(), "Carne para la taberna"));
        host.stop();
    }
}

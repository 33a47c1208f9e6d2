/*
 * Plays one mage's path from loot to equipment. A boss kill and a finished quest drop item papers,
 * and a paper is used from the off hand once the level allows it. The character sheet GUI then
 * equips and unequips items by mouse. After each change the test compares the server slot, the
 * client-side CustomInventoryCache, another player's received sync messages, the stat bonuses and
 * max HP. paper() and syncs() are the lookups these checks rely on.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiCharacterSheet;
import com.draririo.woc.client.render.CustomInventoryCache;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityTirion;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J16: loot papers from a boss and a quest, equip by right-click and from the character sheet, unequip. */
class CustomItemTest {

    @TempDir
    Path dir;

    /**
     * Scans the main inventory for tagged stacks of Items.field_151121_aF and resolves each
     * "woc_custom_item" id through CustomItemRegistry. It returns the first stack whose required
     * level lies in [minLevel, maxLevel], both ends inclusive. Untagged stacks and unknown ids are
     * skipped, and null means nothing matched.
     */
    static ItemStack paper(EntityPlayerMP p, int minLevel, int maxLevel) {
        for (ItemStack s : p.field_71071_by.field_70462_a) {
            if (s.func_77973_b() != Items.field_151121_aF || s.func_77978_p() == null) continue;
            CustomItem item = CustomItemRegistry.getItem(s.func_77978_p().func_74779_i("woc_custom_item"));
            if (item != null && item.requiredLevel >= minLevel && item.requiredLevel <= maxLevel) return s;
        }
        return null;
    }

    /**
     * Lists as "SLOT=item" each kept CustomInventorySyncMessage that other received about owner;
     * messages about any other player are skipped.
     */
    static List<String> syncs(Host host, EntityPlayerMP other, UUID owner) {
        List<String> out = new ArrayList<>();
        for (IMessage m : host.keptMessages(other)) {
            if (!(m instanceof RPGNetwork.CustomInventorySyncMessage)) continue;
            RPGNetwork.CustomInventorySyncMessage s = (RPGNetwork.CustomInventorySyncMessage) m;
            if (s.playerUuid.equals(owner)) out.add(s.slotName + "=" + s.itemId);
        }
        return out;
    }

    @Test
    void lootPapersTheSheetAndTheBonuses() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP p = host.login("Jaina", true);
        create(host, 1, 1, 8); // Alianza, Humano, Mago
        // This second player receives the kept messages that syncs() reads.
        EntityPlayerMP other = host.login("Anduin", false);
        UUID id = p.func_110124_au();
        Minecraft mc = host.client();

        // Tirion killed by the player: a gold "[WOC]" paper for a level 20-40 item.
        kill(p, new EntityTirion(host.world()));
        ItemStack ring = paper(p, 20, 40);
        assertNotNull(ring, p.chatLog.toString());
        assertEquals("§6[WOC] Anillo del Aventurero", ring.func_82833_r());
        assertTrue(said(p, "Has obtenido: Anillo del Aventurero"));

        // Too low a level: refused, the paper stays; at level 20 it is used.
        p.func_184611_a(EnumHand.OFF_HAND, ring);
        // A sword in the main hand shows that using the off-hand paper leaves the other hand
        // untouched.
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151040_l));
        host.rightClickItem(p, EnumHand.OFF_HAND);
        assertTrue(said(p, "Necesitas nivel 20 para equipar Anillo del Aventurero."));
        // The refused paper is not consumed: the off hand still holds one.
        assertEquals(1, p.func_184592_cb().func_190916_E());
        host.chat(p, "/woc setlevel 20");
        host.rightClickItem(p, EnumHand.OFF_HAND);
        host.tick(2);
        assertTrue(p.func_184592_cb().func_190926_b());
        assertEquals(Items.field_151040_l, p.func_184614_ca().func_77973_b(), "the main hand keeps its sword");
        assertEquals("ring_all", CustomInventory.getItemInSlot(p, CustomInventory.Slot.RING_1));
        assertEquals("ring_all", CustomInventoryCache.getSlot(id, "RING_1"));
        assertEquals(2, rpg(p).getBonusSpirit());
        assertEquals(2, rpg(host.clientPlayer()).getBonusSpirit(), "bonuses reach the client");

        // A level change keeps the ring's stamina in max HP.
        host.chat(p, "/woc setlevel 21");
        // The ring's 2 stamina adds 2 × 18 = 36 to the level's base max HP, and this must survive
        // both setlevel and a normal level-up.
        assertEquals(RPGCapability.calculateMaxHp(21) + 2 * 18, rpg(p).getMaxHp());
        // Adding exactly the XP for the next level moves the player from 21 to 22.
        host.chat(p, "/woc addxp " + rpg(p).getXPForNextLevel());
        assertEquals(22, rpg(p).getLevel());
        assertEquals(RPGCapability.calculateMaxHp(22) + 2 * 18, rpg(p).getMaxHp());

        // The human giver's quest with 5000 XP or more gives a level 10-20 paper.
        p.field_71071_by.func_70441_a(new ItemStack(Items.field_151045_i, 5));
        host.rightClickEntity(p, spawn(p, new EntityHumanQuestGiver(host.world())));
        host.tick(2);
        mc.scrollMouse(-1); // seventh of the eight Alliance quests
        click(mc, action(mc, "Diamantes para el rey"), 0);
        host.tick(2);
        click(mc, 2);
        click(mc, action(mc, "Diamantes para el rey §7(5/5)"), 0);
        host.tick(2);
        mc.func_147108_a(null);
        assertNotNull(paper(p, 10, 20), p.chatLog.toString());

        // The character sheet: a click on an item row equips it, a right-click on its slot unequips it.
        mc.pressKey(46, 'c');
        host.tick(1);
        GuiScreen sheet = mc.field_71462_r;
        assertTrue(sheet instanceof GuiCharacterSheet, String.valueOf(sheet));
        // The row index is the item's position in the iteration order of getAllItems(), so the
        // click depends on that order.
        int row = new ArrayList<>(CustomItemRegistry.getAllItems()).indexOf(CustomItemRegistry.getItem("amulet_int"));
        // Rows are 12 pixels apart, starting 32 below height - 200, and +6 aims at mid-row; for
        // row 0 the click lands at height - 162.
        mc.clickMouse(30, sheet.field_146295_m - 200 + 32 + 12 * row + 6, 0);
        host.tick(2);
        assertEquals("amulet_int", CustomInventory.getItemInSlot(p, CustomInventory.Slot.NECK));
        assertEquals("amulet_int", CustomInventoryCache.getSlot(id, "NECK"));
        assertTrue(syncs(host, other, id).contains("NECK=amulet_int"), syncs(host, other, id).toString());
        // Intellect 7 is the ring's 2 plus the amulet's 5, and stamina 4 (2 from the ring, 2 from
        // the amulet) gives the 4 × 18 on max HP.
        assertEquals(7, rpg(p).getBonusIntellect());
        int maxHp = RPGCapability.calculateMaxHp(rpg(p).getLevel()) + 4 * 18;
        assertEquals(maxHp, rpg(p).getMaxHp());
        // The player's attribute must equal the stored max HP exactly, with delta 0.
        assertEquals(maxHp, p.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(), 0.0);

        // The neck slot lies 20 pixels below y, adding 9 to each coordinate aims inside it, and
        // button 1 is the right click that unequips.
        int x = sheet.field_146294_l / 2 - 100 - 22 - 48, y = sheet.field_146295_m / 2 - 130;
        mc.clickMouse(x + 9, y + 20 + 9, 1);
        host.tick(2);
        assertNull(CustomInventory.getItemInSlot(p, CustomInventory.Slot.NECK));
        assertNull(CustomInventoryCache.getSlot(id, "NECK"));
        // An unequip reaches the other player as a NECK entry with nothing after the equals sign.
        assertTrue(syncs(host, other, id).contains("NECK="));
        assertTrue(said(p, "Desequipado: §eAmuleto de Intelecto"));
        assertEquals(2, rpg(p).getBonusIntellect());
        // Removing the amulet takes back its 5 intellect and its 2 × 18 = 36 max HP.
        assertEquals(maxHp - 2 * 18, rpg(p).getMaxHp());
        host.stop();
    }
}

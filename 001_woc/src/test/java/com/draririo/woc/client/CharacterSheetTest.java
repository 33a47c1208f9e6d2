/*
 * Drives the character sheet as a player would: it picks Horde, Orc and Warrior, gives the player
 * a held item and a chest piece, opens the sheet with C and reads the strings the font drew. A row
 * the level forbids and a row it allows are then clicked; only the allowed row reaches the server
 * and fills an accessory slot. A right-click clears that slot, and button 1 closes the sheet. The
 * click and icons helpers are shared with other client tests.
 */
package com.draririo.woc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiCharacterSheet;
import com.draririo.woc.rpg.CustomInventory;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J26: the character sheet (C) shows equipment, accessories, stats and the item list; clicks equip and unequip. */
class CharacterSheetTest {

    @TempDir
    Path dir;

    /** Clicks a button of the open screen in its middle (at 427x240 some buttons overlap at their ends). */
    static void click(Minecraft mc, int id) {
        // Looks the button up by id on the current screen and clicks at its horizontal middle, one
        // pixel below its top edge; an unknown id fails the test instead of clicking nothing.
        for (GuiButton b : mc.field_71462_r.buttons()) {
            if (b.field_146127_k == id) { mc.clickMouse(b.x + b.width / 2, b.y + 1, 0); return; }
        }
        throw new AssertionError("no button " + id);
    }

    /** The icon drawn just before each accessory slot's label ("?" when empty). */
    static List<String> icons(List<String> text) {
        List<String> icons = new ArrayList<>();
        for (String label : new String[] {"§eCuello", "§eAnillo 1", "§eAnillo 2", "§eTrinket 1", "§eTrinket 2"}) {
            // Each icon is the string drawn immediately before its label, so a label drawn first,
            // at index 0, would give index -1 and throw.
            icons.add(text.get(text.indexOf(label) - 1));
        }
        return icons;
    }

    @Test
    void sheetShowsStatsAndEquipsThroughTheServer() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", false);
        host.tick(2);
        Minecraft mc = host.client();
        click(mc, 2); click(mc, 11); click(mc, 31); click(mc, 100);   // Horda, Orco, Guerrero, Confirmar
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151040_l));
        player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(Items.field_151030_Z));
        host.tick(2);

        mc.pressKey(46, 'c');
        host.tick();
        assertTrue(mc.field_71462_r instanceof GuiCharacterSheet, String.valueOf(mc.field_71462_r));
        List<String> text = mc.field_71466_p.drawn;
        assertTrue(text.containsAll(Arrays.asList("§e§lThrall", "§fNivel: §e1/80", "§fRaza: §aOrco",
                "§fClase: §cGuerrero", "§4Ira max: §f100", "§7Armadura: §f6", "0 / 100 Ira", "§eCuello", "§eAnillo 1", "§eTrinket 2", "§6§lItems Custom")), text.toString());
        assertEquals(Collections.nCopies(5, "?"), icons(text));
        assertTrue(mc.func_175599_af().drawn.stream().anyMatch(s -> s.func_77973_b() == Items.field_151040_l));

        // A row above the player's level (§8) sends nothing; the first row it allows (§e) is equipped by the server.
        int first = text.indexOf("§7Click para equipar:") + 1, row = 0, locked = 0;
        while (!text.get(first + 2 * locked).startsWith("§8")) locked++;
        while (!text.get(first + 2 * row).startsWith("§e")) row++;
        // Both scans step by 2 because each list row takes two drawn strings, the row text first;
        // dropping the two-character prefix leaves the item name that the equip message must
        // contain.
        String name = text.get(first + 2 * row).substring(2);
        int said = player.chatLog.size();
        // Rows start at y=73 and are 12 pixels apart, so row n is clicked at 73 + 12n; the chat
        // size must not change after the locked row.
        mc.clickMouse(31, 73 + 12 * locked, 0);
        host.tick(2);
        assertEquals(said, player.chatLog.size());
        mc.clickMouse(31, 73 + 12 * row, 0);
        host.tick(2);
        assertTrue(player.chatLog.stream().anyMatch(l -> l.contains("Equipado: §e" + name)), player.chatLog.toString());
        assertTrue(mc.field_71466_p.drawn.stream().anyMatch(l -> l.contains(" §a(+")), "item bonuses shown");
        CustomInventory.Slot slot = CustomInventory.getInventory(player).keySet().iterator().next();
        // Slot ordinals follow the same order as the icon labels, so the ordinal picks the icon,
        // which must be the first letter of the equipped item's name.
        assertEquals(name.substring(0, 1), icons(mc.field_71466_p.drawn).get(slot.ordinal()));

        // A right-click on that accessory slot unequips it.
        int[] ys = {20, 50, 80, 110, 140};
        // Slot tops are 30 pixels apart starting from 20; subtracting 10 and adding 1 lands just
        // inside the slot at x 44, and button 1 is the right mouse button.
        mc.clickMouse(43 + 1, -10 + ys[slot.ordinal()] + 1, 1);
        host.tick(2);
        assertNull(CustomInventory.getItemInSlot(player, slot));
        assertEquals(Collections.nCopies(5, "?"), icons(mc.field_71466_p.drawn));

        click(mc, 1);
        assertNull(mc.field_71462_r);
        host.stop();
    }
}

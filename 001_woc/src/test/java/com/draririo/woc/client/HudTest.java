/*
 * Checks the level label before any choice, then picks Horde, Orc and Shaman and compares the
 * drawn HP, mana and XP lines with the server capability. It also checks that the vanilla bars
 * draw nothing, that locked action bar slots show ? with their level, and that /woc addxp and /woc
 * setlevel 80 reach the HUD.
 */
package com.draririo.woc.client;

import static com.draririo.woc.client.CharacterSheetTest.click;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.Spell;
import com.draririo.woc.rpg.SpellRegistry;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J29: the RPG HUD replaces the vanilla bars with level, HP, mana and XP from the synced values; the action bar. */
class HudTest {

    @TempDir
    Path dir;

    @Test
    void hudShowsSyncedBarsAndTheActionBar() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", true);
        host.tick(2);
        Minecraft mc = host.client();
        List<String> text = mc.field_71466_p.drawn;
        assertTrue(text.contains("§6§lLv. 1"), text.toString());
        assertFalse(text.contains("1"), "no action bar before the choice");

        click(mc, 2); click(mc, 11); click(mc, 37); click(mc, 100);   // Horda, Orco, Chaman, Confirmar
        host.tick(3);
        // Setting health to 30 gives a known left side for the "30 / max HP" line.
        player.func_70606_j(30);
        host.tick(2);
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        assertTrue(text.containsAll(Arrays.asList("§6§lLv. 1", "30 / " + rpg.getMaxHp() + " HP",
                rpg.getMana() + " / " + rpg.getMaxMana() + " MP", "0 / 400 XP")), text.toString());
        assertTrue(mc.hudDrawn.isEmpty(), "vanilla health, food, armour, air, jump and XP bars: " + mc.hudDrawn);

        // Action bar: the key of each spell the level allows, "?" and the level of the others.
        Spell locked = SpellRegistry.getSpellsForClass(7).stream().filter(s -> s.requiredLevel > 1).findFirst().get();
        assertTrue(text.contains("1") && text.contains("?") && text.contains(String.valueOf(locked.requiredLevel)), text.toString());
        // Every rectangle drawn in the slot colour 0xFF202020 must start at x 0 or more, so no
        // slot runs off the left edge.
        assertTrue(Gui.rects.stream().filter(r -> r[4] == 0xFF202020).allMatch(r -> r[0] >= 0), "every slot on the 427 wide screen");

        // 100 XP at level 1 shows as 100 / 400, so the added XP stayed below the 400 shown earlier
        // and caused no level-up.
        host.chat(player, "/woc addxp 100");
        host.tick(3);
        assertTrue(text.contains("100 / 400 XP"), text.toString());
        host.chat(player, "/woc setlevel 80");
        host.tick(3);
        assertTrue(text.contains("§6§lLv. 80") && text.contains("§eMAX LEVEL §f80/80"), text.toString());
        assertFalse(text.contains("?"), "every spell unlocked at 80");
        host.stop();
    }
}

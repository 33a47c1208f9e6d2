/*
 * Logs in a new player and drives the creation screen that opens at the first login, clicking
 * buttons by id and checking that the client and server agree on the result. Ids 1 and 2 pick the
 * faction, 9 + race the race and 30 + class the class, and 100 confirms. A human look is tried
 * first, to show that switching to orc drops the earlier skin. After confirming, the server side
 * is checked for race, class, health and mana, and for the message sent when no village is found.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.button;
import static com.draririo.woc.rpg.RpgSteps.click;
import static com.draririo.woc.rpg.RpgSteps.rpg;
import static com.draririo.woc.rpg.RpgSteps.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.render.PlayerSkinCache;
import com.draririo.woc.client.gui.GuiSelectRaceClass;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J4: character creation through the race/class screen, and the server's refusals. */
class RpgCreationTest {

    @TempDir
    Path dir;

    @Test
    void firstLoginScreenCreatesAnOrcShaman() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", false);
        host.tick(2);
        Minecraft mc = host.client();
        assertTrue(mc.field_71462_r instanceof GuiSelectRaceClass, String.valueOf(mc.field_71462_r));

        // These clicks, id 200 among them, try the Alliance and a human look first; the picks that
        // follow replace them, and the skin check below expects 0.
        click(mc, 1); click(mc, 10); click(mc, 200); click(mc, 11); click(mc, 2); // a human skin tried first
        click(mc, 2);   // Horda
        click(mc, 11);  // Orco
        // Paladin stays unavailable for an orc, and confirm stays unavailable until a class is
        // picked.
        assertFalse(button(mc, 30 + RPGClasses.CLASS_PALADIN).field_146124_l, "orcs cannot pick paladin");
        assertFalse(button(mc, 100).field_146124_l, "confirm needs a class");
        click(mc, 30 + RPGClasses.CLASS_SHAMAN);
        click(mc, 100); // Confirmar y Comenzar
        assertNull(mc.field_71462_r);
        assertTrue(said(host.clientPlayer(), "Bienvenido a WOC") && said(host.clientPlayer(), "Clase: \u00a7bChaman"),
            host.clientPlayer().chatLog.toString());

        // Three ticks let the selection reach the server before its capability is read.
        host.tick(3);
        IRPGCapability cap = rpg(player);
        assertEquals(RPGClasses.RACE_ORC, cap.getRace());
        assertEquals(RPGClasses.CLASS_SHAMAN, cap.getCharacterClass());
        assertTrue(cap.hasChosenRaceClass());
        assertFalse(said(player, "Skin invalido"), player.chatLog.toString());
        assertEquals(0, PlayerSkinCache.getSkin(player.func_110124_au()), "the human skin is not kept");
        // An orc shaman at level 1 has 67 health, and its mana is 100 × 1.15 = 115.
        assertEquals(67, cap.getMaxHp());
        assertEquals((int) (100 * 1.15), cap.getMaxMana());
        assertEquals(67.0F, player.func_110138_aP());
        assertEquals(67.0F, player.func_110143_aJ());
        // J6: one attempt at the first choice; with no village the player is told so.
        assertTrue(said(player, "No se encontro una aldea cercana"), player.chatLog.toString());
        host.stop();
    }
}

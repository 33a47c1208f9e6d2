/*
 * Drives one server and client session in a temporary directory through three right-clicks on
 * quest givers, checking the chat and mc.field_71462_r after each. With no race chosen, the orc
 * giver refuses and the creation screen opens. After create picks faction 2, race 2 and class 1,
 * the human giver refuses with a faction line and leaves no screen, and the orc giver then opens
 * its list. Each click is followed by two ticks so the server's answer reaches the client before
 * the asserts.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiQuestGiver;
import com.draririo.woc.client.gui.GuiSelectRaceClass;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityOrcQuestGiver;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J13: a quest giver opens the quest screen for its own faction; no race or the other faction is refused. */
class QuestGiverTest {

    @TempDir
    Path dir;

    @Test
    void orcGiverOpensTheHordeListAndRefusesTheOthers() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", false);
        Minecraft mc = host.client();
        EntityOrcQuestGiver orc = spawn(player, new EntityOrcQuestGiver(host.world()));
        EntityHumanQuestGiver human = spawn(player, new EntityHumanQuestGiver(host.world()));
        host.tick(2);

        // Clicked before any race is chosen, so the giver answers with a refusal and the creation
        // screen instead of its quests.
        assertTrue(host.rightClickEntity(player, orc));
        host.tick(2);
        assertTrue(said(player, "Debes elegir tu raza antes de pedir misiones."), player.chatLog.toString());
        assertTrue(mc.field_71462_r instanceof GuiSelectRaceClass);

        create(host, 2, 2, 1); // Horda, Orco, Guerrero
        assertTrue(host.rightClickEntity(player, human));
        host.tick(2);
        assertTrue(said(player, "¡Horda perro! Mis misiones son para la Alianza!"), player.chatLog.toString());
        // Unlike the no-race case, a refusal from the other faction's giver must leave no screen
        // open.
        assertNull(mc.field_71462_r);

        assertTrue(host.rightClickEntity(player, orc));
        host.tick(2);
        // The message argument prints the screen that was open when the check fails.
        assertTrue(mc.field_71462_r instanceof GuiQuestGiver, String.valueOf(mc.field_71462_r));
        assertNotNull(button(mc, "Sangre por sangre"));
        assertNotNull(button(mc, "El Rey Exanime"));
        // A title expected only on the other faction's list must not appear among these buttons.
        assertNull(button(mc, "Crepers invasores"));
        // Counting accept labels rather than titles also covers quests the test does not name:
        // exactly six rows are offered.
        assertEquals(6, mc.field_71462_r.buttons().stream().filter(b -> b.displayString.contains("[Aceptar]")).count());
        // The header is matched among the strings the client font recorded, colour codes included.
        assertTrue(mc.field_71466_p.drawn.contains("§e§lOrco Misionero §r- §6Disponibles"), mc.field_71466_p.drawn.toString());
        host.stop();
    }
}

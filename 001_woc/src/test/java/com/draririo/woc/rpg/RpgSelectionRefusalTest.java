/*
 * Sends race and class selections straight through RPGNetwork, bypassing the creation screen, and
 * checks the server's chat replies and the player's capability. Six bad pairs go out in one batch
 * before a single two-tick wait. Then a valid orc warrior is sent, followed by a human mage that
 * must be refused because a choice has already been made.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.rpg;
import static com.draririo.woc.rpg.RpgSteps.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;

import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J4: the server's RPGSelectionHandler refuses bad races and classes, and a second choice. */
class RpgSelectionRefusalTest {

    @TempDir
    Path dir;

    @Test
    void serverRefusesBadOrRepeatedChoices() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Garrosh", false);
        // Pairs are {race, class}: races 3 and 0 fail, classes 11 and 0 fail, and the last two are
        // valid ids the race may not take, so two lines of each refusal kind are expected.
        int[][] bad = {{3, 1}, {0, 1}, {2, 11}, {2, 0}, {2, RPGClasses.CLASS_MAGE}, {1, RPGClasses.CLASS_DRUID}};
        for (int[] pick : bad) RPGNetwork.sendSelection(null, pick[0], pick[1]);
        host.tick(2);
        assertEquals(2, player.chatLog.stream().filter(l -> l.equals("\u00a7cRaza invalida.")).count());
        assertEquals(2, player.chatLog.stream().filter(l -> l.equals("\u00a7cClase invalida.")).count());
        assertTrue(said(player, "\u00a7aOrco \u00a7cno pueden ser \u00a79Mago"), player.chatLog.toString());
        assertTrue(said(player, "\u00a7fHumano \u00a7cno pueden ser \u00a7aDruida"), player.chatLog.toString());
        assertFalse(rpg(player).hasChosenRaceClass());
        // Refusals leave the race at 0 and the choice still open.
        assertEquals(0, rpg(player).getRace());

        RPGNetwork.sendSelection(null, RPGClasses.RACE_ORC, RPGClasses.CLASS_WARRIOR);
        host.tick(2);
        // The second valid selection is refused and the first stays, with 80 health for a level 1
        // orc warrior.
        RPGNetwork.sendSelection(null, RPGClasses.RACE_HUMAN, RPGClasses.CLASS_MAGE);
        host.tick(2);
        assertTrue(said(player, "Ya has elegido tu raza y clase"), player.chatLog.toString());
        assertEquals(RPGClasses.RACE_ORC, rpg(player).getRace());
        assertEquals(RPGClasses.CLASS_WARRIOR, rpg(player).getCharacterClass());
        assertEquals(80, rpg(player).getMaxHp());
        host.stop();
    }
}

/*
 * Starts the server twice on the same directory. This shows that a player's race, class, level, XP
 * and position are saved, and that the first-choice village teleport runs only once per world. The
 * second start adds a village elsewhere, so a repeated teleport would move the player away from
 * (300, 72, 40). Opening a new world in the same session then shows the teleport happening again
 * for the same name.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.rpg;
import static com.draririo.woc.rpg.RpgSteps.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.Village;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J5, J6, J7: first-choice teleport, then the player and the teleported set come back after a restart. */
class PlayerReturnTest {

    @TempDir
    Path dir;

    @Test
    void returningPlayerKeepsDataAndIsNotTeleportedAgain() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        host.world().func_175714_ae().addVillage(new Village(new BlockPos(300, 70, 40), 32));
        EntityPlayerMP player = host.login("Jaina", true);
        host.tick(2);
        RPGNetwork.sendSelection(null, RPGClasses.RACE_HUMAN, RPGClasses.CLASS_MAGE);
        host.tick(4);
        assertTrue(said(player, "Has sido llevado a una aldea humana."), player.chatLog.toString());
        // The player lands two blocks above the village centre at height 70.
        assertEquals(new BlockPos(300, 72, 40), player.func_180425_c());
        host.chat(player, "/woc setlevel 5");
        host.chat(player, "/woc addxp 100");
        host.tick(2);
        // The restart below reads back from the same directory what this session leaves there.
        host.stop();

        host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        host.world().func_175714_ae().addVillage(new Village(new BlockPos(-500, 70, 0), 32));
        player = host.login("Jaina", true);
        assertTrue(said(player, "Nivel: \u00a7a5 \u00a77| Raza: \u00a7fHumano \u00a77| Clase: \u00a79Mago \u00a77| HP: \u00a7c135"),
            player.chatLog.toString());
        IRPGCapability cap = rpg(player);
        // 100 XP with the 10% bonus is 110, and the level stays 5.
        assertEquals(110, cap.getXP(), "100 XP with the human +10%");
        assertEquals(135.0F, player.func_110138_aP());
        host.tick(4);
        // No open screen on the client means the race and class choice is not offered again.
        assertNull(host.client().field_71462_r, "no creation screen for a returning player");
        assertFalse(said(player, "Has sido llevado"), player.chatLog.toString());
        assertEquals(new BlockPos(300, 72, 40), player.func_180425_c());

        IRPGCapability client = rpg(host.clientPlayer());
        assertEquals(RPGClasses.RACE_HUMAN, client.getRace());
        assertEquals(RPGClasses.CLASS_MAGE, client.getCharacterClass());
        assertTrue(client.hasChosenRaceClass());
        assertEquals(5, client.getLevel());
        assertEquals(110, client.getXP());
        assertEquals(cap.getMaxMana(), client.getMaxMana());
        assertEquals(cap.getMana(), client.getMana());
        // The client-side max HP is read from RPGSyncHandler's static field rather than from the
        // capability.
        assertEquals(135, RPGSyncHandler.clientMaxHp);

        // A new directory gives a fresh world, where the first world's data does not apply and the
        // teleport runs again.
        host.openWorld(dir.resolve("other").toFile());                // a new world in the same session
        host.world().func_175714_ae().addVillage(new Village(new BlockPos(-500, 70, 0), 32));
        player = host.login("Jaina", true);
        host.tick(2);
        RPGNetwork.sendSelection(null, RPGClasses.RACE_HUMAN, RPGClasses.CLASS_MAGE);
        host.tick(4);
        assertTrue(said(player, "Has sido llevado a una aldea humana."), player.chatLog.toString());
        host.stop();
    }
}

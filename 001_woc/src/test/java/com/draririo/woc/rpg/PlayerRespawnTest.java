/*
 * Runs a human mage through two deaths and one End exit in one session. Each respawned player
 * object must keep level, class, max mana and full mana, and the client must receive them. The
 * checks also cover where the player lands. A village 200 blocks away, at the spawn's height, is
 * the destination after a bedless death, while an End exit and a death with a bed keep their own
 * positions.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.rpg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.Village;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J7 (and J8's mana regen): a mage keeps level and full mana through death and End exit. */
class PlayerRespawnTest {

    @TempDir
    Path dir;

    @Test
    void casterKeepsManaThroughDeathAndEndExit() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Khadgar", true);
        host.tick(2);
        RPGNetwork.sendSelection(null, RPGClasses.RACE_HUMAN, RPGClasses.CLASS_MAGE);
        host.tick(2);
        BlockPos spawn = player.func_180425_c();
        // The village centre is (200, spawn height, 0) with radius 16, and a bedless respawn lands
        // one block above that centre.
        host.world().func_175714_ae().addVillage(new Village(new BlockPos(200, spawn.func_177956_o(), 0), 16));
        host.chat(player, "/woc setlevel 3");
        IRPGCapability cap = rpg(player);
        int maxMana = cap.getMaxMana();
        // The mage's max mana is the level-3 base times 1.2, truncated.
        assertEquals((int) (RPGCapability.calculateMaxMana(3) * 1.2), maxMana);
        assertEquals(100, cap.getMana());
        // Sixty seconds at 2% a second add 120% of max, enough to reach the cap from any start,
        // and the value must not exceed it.
        host.tick(20 * 60);
        assertEquals(maxMana, cap.getMana(), "mana +2% of max a second, up to the max");
        assertTrue(maxMana > RPGCapability.calculateMaxMana(3), "more than a class-less mage could hold");

        EntityZombie zombie = new EntityZombie(player.field_70170_p);
        zombie.func_70107_b(player.field_70165_t + 1, player.field_70163_u, player.field_70161_v);
        player.field_70170_p.func_72838_d(zombie);
        player.func_70097_a(DamageSource.func_76358_a(zombie), 10000.0F);
        assertFalse(player.func_70089_S());

        // respawn returns a new player object, so the capability is read again from it.
        player = host.respawn(player);
        cap = rpg(player);
        assertEquals(3, cap.getLevel());
        assertEquals(RPGClasses.CLASS_MAGE, cap.getCharacterClass());
        assertEquals(maxMana, cap.getMaxMana());
        assertEquals(maxMana, cap.getMana());
        assertEquals(cap.getMaxHp(), (int) player.func_110143_aJ(), "respawn heals to max HP");
        assertEquals((float) cap.getMaxHp(), player.func_110138_aP());
        assertEquals(new BlockPos(200, spawn.func_177956_o() + 1, 0), player.func_180425_c(), "bedless: to the village");

        host.tick(2);
        IRPGCapability client = rpg(host.clientPlayer());
        assertTrue(client.hasChosenRaceClass());
        assertEquals(RPGClasses.CLASS_MAGE, client.getCharacterClass());
        assertEquals(maxMana, client.getMana());

        // The second argument marks this respawn as an End exit.
        player = host.respawn(player, true);
        cap = rpg(player);
        assertEquals(maxMana, cap.getMana(), "End exit keeps the mana too");
        assertEquals(3, cap.getLevel());
        assertEquals(spawn, player.func_180425_c(), "End exit: no village redirect");

        BlockPos bed = new BlockPos(spawn.func_177958_n() + 5, spawn.func_177956_o(), spawn.func_177952_p() + 5);
        // Setting bedLocation directly gives the next death a bed, and the respawn must use its
        // position.
        player.bedLocation = bed;
        player.func_70097_a(DamageSource.func_76358_a(zombie), 10000.0F);
        player = host.respawn(player);
        assertEquals(bed, player.func_180425_c(), "with a bed: no village redirect");
        host.stop();
    }
}

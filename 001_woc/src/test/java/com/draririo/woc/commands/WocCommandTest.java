/*
 * Runs every /woc sub-command as an operator through the Host chat and checks the replies and
 * their effects on the player's RPG capability, inventory and health, and on the world. The steps
 * depend on each other and must stay in order. The race and class selection has to come before
 * customize and addxp. setlevel leaves the player at level 1 with 0 XP, and the two-level addxp is
 * measured from there.
 */
package com.draririo.woc.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiCharacterCustomization;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityTirion;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGNetwork;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J3: the /woc command typed by the single-player owner (an operator). */
class WocCommandTest {

    @TempDir
    Path dir;

    @Test
    void ownerRunsEverySubCommand() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Steve", true);
        host.tick(2);
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);

        // An unknown sub-command such as bailar prints the same nine-line help as no argument or
        // help.
        for (String line : new String[] {"/woc", "/woc help", "/woc bailar"}) {
            player.chatLog.clear();
            host.chat(player, line);
            assertEquals(9, player.chatLog.size(), line);
            assertEquals("§6=== WOC - World of Craft ===", player.chatLog.get(0));
            assertEquals("§e/woc addxp <n> §7- Añade XP (OP)", player.chatLog.get(8));
        }

        player.chatLog.clear();
        host.chat(player, "/woc level");
        // A new player is at level 1 with 0 XP and 67 max HP.
        assertEquals("[§e=== RPG Stats ===, §aNivel: 1/80, §bXP: 0/" + rpg.getXPForNextLevel() + ", §cHP Max: 67]",
            player.chatLog.toString());

        // customize: refused before the race/class choice, then the screen opens on the client
        host.chat(player, "/woc customize");
        assertTrue(last(player).startsWith("§cDebes elegir tu raza y clase"), last(player));
        host.tick(2);
        assertTrue(!(host.client().field_71462_r instanceof GuiCharacterCustomization));
        // Sends race 1, class 1 straight through the network code; the XP bonus expected in the
        // addxp step below rests on this choice.
        RPGNetwork.sendSelection(null, 1, 1); // what the race/class screen's confirm sends
        host.tick(2);
        host.chat(player, "/woc customize");
        host.tick(2);
        assertTrue(host.client().field_71462_r instanceof GuiCharacterCustomization, String.valueOf(host.client().field_71462_r));

        // spawn: 3 blocks along +z, holding the boss's sword, stats from the default woc.cfg
        host.chat(player, "/woc spawn lich_king");
        assertEquals("§b§lRey Exanime invocado.", last(player));
        host.chat(player, "/woc spawn TIRION");
        assertEquals("§e§lTirion Vadín invocado.", last(player));
        host.chat(player, "/woc spawn lichking");
        List<EntityLichKing> kings = host.world().func_72872_a(EntityLichKing.class, player.func_174813_aQ().func_186662_g(10));
        List<EntityTirion> tirions = host.world().func_72872_a(EntityTirion.class, player.func_174813_aQ().func_186662_g(10));
        assertEquals(2, kings.size());
        assertEquals(1, tirions.size());
        // Both kings stand on the same spot, so either one serves.
        assertBoss(player, kings.get(0), ModItems.frostmourne, 500_000, 25);
        assertBoss(player, tirions.get(0), ModItems.ashbringer, 350_000, 15);

        host.chat(player, "/woc give frostmourne");
        assertEquals("§bFrostmourne obtenida.", last(player));
        host.chat(player, "/woc give Ashbringer");
        assertEquals("§eAshbringer obtenida.", last(player));
        // The first give fills slot 0 and the second fills slot 1.
        assertSame(ModItems.frostmourne, player.field_71071_by.field_70462_a.get(0).func_77973_b());
        assertSame(ModItems.ashbringer, player.field_71071_by.field_70462_a.get(1).func_77973_b());

        // setlevel: clamped to 1-80, XP back to 0, max health follows and the player is healed
        host.chat(player, "/woc addxp 10");
        player.func_70606_j(5);
        host.chat(player, "/woc setlevel 95");
        assertEquals(80, rpg.getLevel());
        assertEquals(0, rpg.getXP());
        assertEquals(rpg.getMaxHp(), player.func_110138_aP(), 0.001);
        assertEquals(rpg.getMaxHp(), player.func_110143_aJ(), 0.001);
        assertEquals("§aNivel establecido a 80 | HP: " + rpg.getMaxHp(), last(player));
        int hp80 = rpg.getMaxHp();
        // Level 0 is raised to 1; max health drops below the level-80 value, and health is
        // refilled to the new maximum.
        host.chat(player, "/woc setlevel 0");
        assertEquals(1, rpg.getLevel());
        assertTrue(player.func_110138_aP() < hp80);
        assertEquals(rpg.getMaxHp(), player.func_110143_aJ(), 0.001);

        // addxp: enough for two levels (humans get +10 %)
        int need = RPGCapability.getXPForNextLevel(1) + RPGCapability.getXPForNextLevel(2);
        player.chatLog.clear();
        host.chat(player, "/woc addxp " + need);
        assertEquals(3, rpg.getLevel());
        assertTrue(player.chatLog.contains("§6§l          SUBISTE AL NIVEL 3!"), player.chatLog.toString());
        assertEquals("§b+" + (int) (need * 1.1) + " XP | Total: " + rpg.getXP() + "/" + rpg.getXPForNextLevel(), last(player));
        assertEquals(rpg.getMaxHp(), player.func_110138_aP(), 0.001);
        host.stop();
    }

    /**
     * The boss must stand at the player's x and y and 3 blocks further along z, hold the given
     * sword, and have the given max health and base attack damage.
     */
    private static void assertBoss(EntityPlayerMP player, EntityLiving boss, Item sword, double health, double damage) {
        assertEquals(player.field_70165_t, boss.field_70165_t, 0.001);
        assertEquals(player.field_70163_u, boss.field_70163_u, 0.001);
        assertEquals(player.field_70161_v + 3, boss.field_70161_v, 0.001);
        assertSame(sword, boss.func_184614_ca().func_77973_b());
        assertEquals(health, boss.func_110138_aP(), 0.001);
        assertEquals(damage, boss.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b(), 0.001);
    }

    /**
     * Returns the most recent chat line sent to the player.
     */
    private static String last(EntityPlayerMP player) {
        return player.chatLog.get(player.chatLog.size() - 1);
    }
}

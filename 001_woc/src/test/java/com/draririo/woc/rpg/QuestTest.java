/*
 * Plays a Horde warrior through the orc giver's screen, clicking buttons at their centres and
 * ticking twice after each action so the server's reply reaches the screen. A kill quest is
 * accepted, finished with ten kills and turned in for coins and XP. A collect quest takes its
 * progress from the inventory and is handed in once it reaches its target. A third quest is
 * accepted, abandoned and offered again. Tab ids 1, 2 and 3 switch between available, active and
 * completed rows, and each row's action button is the one whose id follows its title button.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.economy.ModCoins;
import com.draririo.woc.entity.EntityOrcQuestGiver;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J14: accept, kill and collect progress, turn in and abandon from the quest screen's buttons. */
class QuestTest {

    @TempDir
    Path dir;

    @Test
    void acceptKillCollectTurnInAndAbandon() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Garrosh", false);
        Minecraft mc = host.client();
        create(host, 2, 2, 1);
        EntityOrcQuestGiver giver = spawn(player, new EntityOrcQuestGiver(host.world()));
        host.rightClickEntity(player, giver);
        host.tick(2);

        // Accept: the open Available tab drops the row as soon as the server answers.
        click(mc, action(mc, "Sangre por sangre"), 0);
        host.tick(2);
        assertTrue(said(player, "Mision aceptada: §r§eSangre por sangre"));
        // The available tab stays open and drops the accepted row once the reply arrives, without
        // the giver being clicked again.
        assertNull(button(mc, "Sangre por sangre"));
        click(mc, 2); // Activas
        // On the active tab the same row shows 0/10 in its title and an abandon label on its
        // action button.
        assertEquals("§c[Abandonar]", action(mc, "Sangre por sangre §7(0/10)").displayString);

        // Kill progress: ten zombies killed by the player.
        for (int i = 0; i < 10; i++) kill(player, new EntityZombie(host.world()));
        host.tick(2);
        // Both the ninth kill's progress line and the completion line are expected in chat.
        assertTrue(said(player, "§aProgreso §eSangre por sangre§a: 9/10"));
        assertTrue(said(player, "Mision completa: §r§eSangre por sangre"));
        GuiButton turnIn = action(mc, "Sangre por sangre §7(10/10)");
        assertEquals("§e[Entregar]", turnIn.displayString);

        // Balances are read before the turn-in so the reward can be checked as a difference: 500
        // copper, shown as 5s 0c, and 1500 XP.
        int copper = ModCoins.getTotalCopper(player);
        int level = rpg(player).getLevel(), xp = rpg(player).getXP();
        click(mc, turnIn, 0);
        host.tick(2);
        assertEquals(copper + 500, ModCoins.getTotalCopper(player));
        // The XP can cross a level boundary, in which case the level rises and the counter is no
        // longer xp + 1500, so either outcome passes.
        assertTrue(rpg(player).getLevel() > level || rpg(player).getXP() == xp + 1500);
        assertTrue(said(player, "¡Mision completada!") && said(player, "Recompensa: §f§f5s §c0c") && said(player, "+1500 XP"), player.chatLog.toString());
        assertNull(button(mc, "Sangre por sangre"));
        click(mc, 3); // Completadas
        assertNotNull(button(mc, "§a✔ Sangre por sangre"));

        // Collect: progress starts from the inventory and follows it when the giver is asked again.
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151042_j, 10));
        // The player already holds 10 of the item on accepting, so the quest starts at 10/16 with
        // no further step.
        click(mc, 1);
        click(mc, action(mc, "Hierro para la Horda"), 0);
        host.tick(2);
        click(mc, 2);
        assertNotNull(button(mc, "Hierro para la Horda §7(10/16)"));
        // The count is refreshed when the screen is closed and the giver asked again: with 20 held
        // the row reads 16/16, capped at the target.
        mc.func_147108_a(null);
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151042_j, 10));
        host.rightClickEntity(player, giver);
        host.tick(2);
        click(mc, 2);
        click(mc, action(mc, "Hierro para la Horda §7(16/16)"), 0);
        host.tick(2);
        // The turn-in takes exactly 16 of the 20 held, leaving 4.
        assertEquals(4, player.field_71071_by.field_70462_a.stream()
            .filter(s -> s.func_77973_b() == Items.field_151042_j).mapToInt(ItemStack::func_190916_E).sum());
        assertTrue(QuestSystem.getCompleted(player).contains("iron"));
        assertNull(button(mc, "Hierro para la Horda"));

        // Abandon: the quest is offered again.
        click(mc, 1);
        click(mc, action(mc, "Carne para la taberna"), 0);
        host.tick(2);
        click(mc, 2);
        click(mc, action(mc, "Carne para la taberna"), 0);
        host.tick(2);
        assertTrue(said(player, "Has abandonado la mision."));
        assertNull(button(mc, "Carne para la taberna"));
        click(mc, 1);
        // Back on the available tab the row again carries the accept label.
        assertEquals("§a[Aceptar]", action(mc, "Carne para la taberna").displayString);
        host.stop();
    }
}

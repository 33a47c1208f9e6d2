/*
 * Runs a merchant trade end to end through the client screen: an orc player opens an orc
 * armourer's GuiMerchant, scrolls its list, buys with change, switches to the sell tab, sells, and
 * closes it. The test owns its host and world. It checks three things after each step: server
 * state (inventory and copper total), chat lines, and the strings and buttons the screen drew. The
 * helpers find buttons by the text on them and click inside them, so every step goes through the
 * screen's button handling rather than sending packets directly.
 */
package com.draririo.woc.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiMerchant;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.rpg.RPGNetwork;
import com.draririo.woc.rpg.RPGSelectionMessage;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J17 / J32: a Horde player buys from an orc armourer through the merchant screen, then sells. */
class MerchantScreenTest {

    @TempDir
    Path dir;

    @Test
    void buyWithChangeThenSellThroughTheScreen() {
        // The player's login passes true, so a client is attached and host.client() holds the
        // screen.
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", true);
        host.tick();
        RPGNetwork.wrapper.sendToServer(new RPGSelectionMessage(2, 1)); // Orco guerrero
        host.tick(3);
        // One gold and three copper make 10003c, the amount shown on the money line.
        player.field_71071_by.func_70441_a(new ItemStack(ModCoins.goldCoin));
        player.field_71071_by.func_70441_a(new ItemStack(ModCoins.copperCoin, 3));

        EntityOrcVillager orc = new EntityOrcVillager(player.field_70170_p);
        orc.func_70012_b(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v, 0, 0);
        NBTTagCompound tag = orc.func_189511_e(new NBTTagCompound());
        // Variant 1 stocks a list of 12 entries, but only 7 rows are visible at a time.
        tag.func_74768_a("Variant", 1); // Armero
        orc.func_70020_e(tag);
        player.field_70170_p.func_72838_d(orc);
        // The tick adds the orc on the server before the right-click.
        host.tick();

        host.rightClickEntity(player, orc);
        host.tick();
        Minecraft mc = host.client();
        // The failure message prints whatever screen opened instead.
        assertTrue(mc.field_71462_r instanceof GuiMerchant, String.valueOf(mc.field_71462_r));
        assertTrue(drawn(mc).contains("§7Tu dinero: §e1g §f0s §c3c"), drawn(mc).toString());
        assertTrue(hasRow(mc, "Iron Sword"), drawn(mc).toString());
        // The helmet is outside the first seven rows, so it has no row button yet.
        assertTrue(!hasRow(mc, "Iron Helmet"));

        // the arrows and the wheel move the 7 visible rows over the 12 entries
        click(mc, "§f↓");
        host.tick();
        assertTrue(!hasRow(mc, "Iron Sword") && hasRow(mc, "Iron Helmet"), drawn(mc).toString());
        // A positive wheel amount scrolls back up until the sword row shows again.
        mc.scrollMouse(120);
        host.tick();
        assertTrue(hasRow(mc, "Iron Sword"));

        // The 500c price uses up the gold coin. The change, 10003 − 500 = 9503c, is shown as 95s
        // 3c.
        click(mc, "Iron Sword"); // 500c of 1g 3c
        host.tick(2);
        List<ItemStack> main = player.field_71071_by.field_70462_a;
        assertTrue(main.stream().anyMatch(s -> s.func_77973_b() == Items.field_151040_l));
        assertEquals(9503, ModCoins.getTotalCopper(player));
        assertTrue(main.stream().noneMatch(s -> s.func_77973_b() == ModCoins.goldCoin));
        assertTrue(player.chatLog.contains("§aHas comprado §fIron Sword§a por §f5s §c0c"), player.chatLog.toString());
        // The money line is redrawn after the purchase without reopening the screen.
        assertTrue(drawn(mc).contains("§7Tu dinero: §f95s §c3c"), drawn(mc).toString());

        click(mc, "§cVender");
        host.tick();
        // The sell list shows the bought sword and leaves out coins.
        assertTrue(hasRow(mc, "Iron Sword") && !hasRow(mc, "Coin"), drawn(mc).toString());
        click(mc, "Iron Sword"); // 125 / 4 = 31c
        host.tick(2);
        assertTrue(main.stream().noneMatch(s -> s.func_77973_b() == Items.field_151040_l));
        // 9503 + 31 = 9534c.
        assertEquals(9534, ModCoins.getTotalCopper(player));
        assertTrue(player.chatLog.contains("§aHas vendido §fIron Sword§a por §c31c"), player.chatLog.toString());

        click(mc, "§cCerrar");
        // Closing clears the client's current screen.
        assertEquals(null, mc.field_71462_r);
        host.stop();
    }

    private static List<String> drawn(Minecraft mc) {
        // The text the client's font renderer has drawn so far, in order. Checks search the whole
        // list.
        return mc.field_71466_p.drawn;
    }

    private static boolean hasRow(Minecraft mc, String text) {
        // Item rows are told apart from the arrow, tab and close buttons by an id of 1000 or more.
        return mc.field_71462_r.buttons().stream().anyMatch(b -> b.field_146127_k >= 1000 && b.displayString.contains(text));
    }

    private static void click(Minecraft mc, String text) {
        // Takes the first button of any kind whose label contains the text, and clicks one pixel
        // inside its top-left corner.
        GuiButton b = mc.field_71462_r.buttons().stream().filter(x -> x.displayString.contains(text)).findFirst().get();
        mc.clickMouse(b.x + 1, b.y + 1, 0);
    }
}

/*
 * Drives the merchant buy and sell handlers and the villagers' right-click branches on a server
 * host that all three tests share. One static Horde player ("Thrall", race 2, class 1) is set up
 * once in boot and reused, so each test rebuilds its main inventory with fill before acting.
 * Requests go through send, which ticks the host, and results are read back from that player's
 * inventory, chat log and nearby item entities. The gold, silver and copper sums below imply 1g =
 * 10000c and 1s = 100c.
 */
package com.draririo.woc.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiMerchant;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGNetwork;
import com.draririo.woc.rpg.RPGSelectionMessage;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J17 rules: the server's buy and sell handlers and the villagers' merchant branches. */
class MerchantRulesTest {

    /**
     * JUnit fills this static temporary directory before boot runs; the host keeps its world there
     * for the whole class.
     */
    @TempDir
    static Path dir;
    /**
     * Created once and stopped in stop, so world state left by one test (dropped items, spawned
     * villagers) is still there in the next test unless that test removes it.
     */
    static Host host;
    /**
     * Logged in with the flag set to true. Unlike the other logins here, this one gets the client
     * that host.client() shows.
     */
    static EntityPlayerMP horde;

    @BeforeAll
    static void boot() {
        // The false argument is passed unchanged by every test in this document.
        host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        horde = host.login("Thrall", true);
        // One tick before the selection message, so the login has settled on the server before the
        // race packet arrives.
        host.tick();
        // Picks race 2 (orc, which is Horde) and class 1. The merchant handlers check the player's
        // faction against these values.
        RPGNetwork.wrapper.sendToServer(new RPGSelectionMessage(2, 1));
        // Gives the server time to apply the selection before any test runs.
        host.tick(3);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @Test
    void moneyIsCountedOverEveryCoinKindAndChangeIsPaidBack() {
        // Passing null empties every main slot, so the coin slots set below are the only money.
        List<ItemStack> main = fill(null);
        main.set(3, new ItemStack(ModCoins.goldCoin));
        main.set(7, new ItemStack(ModCoins.silverCoin, 1));
        main.set(20, new ItemStack(ModCoins.copperCoin, 64));
        main.set(35, new ItemStack(ModCoins.copperCoin, 36));
        // 1 gold (10000) + 1 silver (100) + 64 + 36 copper = 10200c. The total is summed over
        // every coin kind and every slot.
        assertEquals(10200, ModCoins.getTotalCopper(horde));

        // Pays 10000 of the 10200c. What is left is 200c.
        send(new MerchantNetwork.BuyItemMessage(3, 11)); // perla de ender, 10000c
        // The 200c left is checked as a total here; the lines below check which coin kinds it is
        // held in.
        assertEquals(200, ModCoins.getTotalCopper(horde));
        assertEquals(1, count(main, Items.field_151079_bi));
        assertEquals(2, count(main, ModCoins.silverCoin)); // cambio en plata, sin cobre suelto
        assertEquals(0, count(main, ModCoins.copperCoin) + count(main, ModCoins.goldCoin));

        // change that does not fit is dropped at the player's feet
        fill(Item.func_150898_a(Blocks.field_150346_d));
        // Every slot is now a full stack except slot 34 (one gold, 10000c) and slot 35 (empty).
        // The purchase therefore has just one free slot, and the gold slot frees up only when it
        // is spent.
        main.set(34, new ItemStack(ModCoins.goldCoin));
        main.set(35, ItemStack.field_190927_a);
        send(new MerchantNetwork.BuyItemMessage(3, 0)); // 4 lingotes de hierro, 200c
        // The bought item ends up in slot 35, so slot 34 (the spent gold) is the only space left
        // for change.
        assertSame(Items.field_151042_j, main.get(35).func_77973_b());
        // The change is 10000 − 200 = 9800c, or 98 silver. 64 silver fill slot 34 (6400c) and the
        // other 34 cannot fit.
        assertEquals(6400, ModCoins.getTotalCopper(horde));
        // Adds up the silver coin item entities near the player. This is the change that was
        // spilled instead of stored.
        int dropped = horde.field_70170_p.func_72872_a(EntityItem.class, horde.func_174813_aQ().func_186662_g(3)).stream()
            .filter(e -> e.func_92059_d().func_77973_b() == ModCoins.silverCoin).mapToInt(e -> e.func_92059_d().func_190916_E()).sum();
        assertEquals(34, dropped);
    }

    @Test
    void buyAndSellRefusals() {
        // This test starts from an empty main inventory, whatever the previous test left in it.
        List<ItemStack> main = fill(null);
        main.set(0, new ItemStack(ModCoins.silverCoin, 4));
        main.set(1, new ItemStack(ModCoins.copperCoin, 99));
        // 4 silver + 99 copper is 499c, one short of the 500c price. The total stays unchanged at
        // 499.
        send(new MerchantNetwork.BuyItemMessage(1, 0)); // espada de hierro, 500c de 499c
        assertEquals(499, ModCoins.getTotalCopper(horde));
        assertEquals("§cNo tienes suficiente dinero.", last());
        // An entry index the merchant does not have leaves the last chat line as the same refusal
        // text.
        send(new MerchantNetwork.BuyItemMessage(1, 12)); // no existe
        assertEquals("§cNo tienes suficiente dinero.", last());

        // Every slot is a full block stack, and slot 0 is then swapped for one gold coin. The
        // player can pay but has no room for the item.
        fill(Item.func_150898_a(Blocks.field_150346_d));
        main.set(0, new ItemStack(ModCoins.goldCoin));
        send(new MerchantNetwork.BuyItemMessage(1, 0));
        assertEquals("§cTu inventario esta lleno.", last());
        // A refused purchase takes no money, so the gold coin is still the whole 10000c.
        assertEquals(10000, ModCoins.getTotalCopper(horde));
        assertEquals(0, count(main, Items.field_151040_l));
        // Slot 2 now holds 56 arrows, which leaves room for 8 more.
        main.set(2, new ItemStack(Items.field_151032_g, 56));
        // A purchase that would only partly fit is refused as a whole rather than topping up the
        // stack.
        send(new MerchantNetwork.BuyItemMessage(1, 4)); // 16 flechas, caben 8: rechazada, el monton no cambia
        assertEquals(56, main.get(2).func_190916_E());

        // Slot 0 holds the gold coin, so the sell handler rejects the coin itself.
        send(new MerchantNetwork.SellItemMessage(0));
        assertEquals("§cNo puedes vender monedas.", last());
        // Slot 1 still holds a full stack of the filler block, which has no sell price.
        send(new MerchantNetwork.SellItemMessage(1));
        assertEquals("§cEste item no se puede vender.", last());
        // Neither sell refusal paid anything out.
        assertEquals(10000, ModCoins.getTotalCopper(horde));

        main.set(1, new ItemStack(Items.field_151044_h, 3)); // carbon 8c: 3 x 8 / 4 = 6c
        main.set(2, new ItemStack(Items.field_151032_g, 1)); // flecha 2c: 2 / 4 -> minimo 1c
        // The whole stack in the slot is sold at once. The chat line shows the item's display name
        // and the copper earned.
        send(new MerchantNetwork.SellItemMessage(1));
        assertEquals("§aHas vendido §fCoal§a por §c6c", last());
        send(new MerchantNetwork.SellItemMessage(2));
        assertEquals("§aHas vendido §fArrow§a por §c1c", last());
        // 10000 + 6 + 1 = 10007c.
        assertEquals(10007, ModCoins.getTotalCopper(horde));
        // A sale empties its slot completely.
        assertEquals(0, count(main, Items.field_151044_h) + count(main, Items.field_151032_g));
    }

    @Test
    void onlyMerchantsOfTheOwnFactionTrade() {
        // Two extra players without a client. Their server messages are collected by the host and
        // read through opened.
        EntityPlayerMP nobody = host.login("Nadie", false);
        EntityPlayerMP alliance = host.login("Jaina", false);
        IRPGCapability rpg = alliance.getCapability(RPGCapability.CAPABILITY, null);
        // Race 1 and the chosen flag make this player Alliance, the faction opposed to the Horde
        // orc.
        rpg.setRace(1);
        rpg.setCharacterClass(8);
        rpg.setChosenRaceClass(true);
        // Both villagers get variant 2, so the only difference between them is faction.
        EntityOrcVillager orc = spawn(new EntityOrcVillager(horde.field_70170_p), 2);
        EntityHumanVillager human = spawn(new EntityHumanVillager(horde.field_70170_p), 2);

        host.rightClickEntity(nobody, orc);
        assertEquals("§cEl orco te mira con desconfianza. Debes elegir tu raza primero.", nobody.chatLog.get(nobody.chatLog.size() - 1));
        host.rightClickEntity(nobody, human);
        assertEquals("§cEl humano te mira con desconfianza. Debes elegir tu raza primero.", nobody.chatLog.get(nobody.chatLog.size() - 1));
        // A player with no race is turned away before any merchant screen message is sent.
        assertTrue(opened(nobody).isEmpty());

        host.rightClickEntity(alliance, orc);
        assertEquals("§c§l§oEl orco gruñe: §r§c¡Alianza perro! ¡Fuera de mi aldea!", alliance.chatLog.get(alliance.chatLog.size() - 1));
        assertSame(alliance, orc.func_70638_az());
        host.rightClickEntity(horde, human);
        assertEquals("§c§l§oEl humano grita: §r§c¡Horda maldita! ¡Fuera de nuestra aldea!", last());
        assertSame(horde, human.func_70638_az());

        host.rightClickEntity(alliance, human); // tabernero humano
        // Only the own-faction human tavern keeper opens a screen, and the merchant type sent is
        // 2, the villager's variant.
        assertEquals(Collections.singletonList(2), opened(alliance));

        // Variant 4 gives a spoken line instead of opening a shop.
        EntityOrcVillager warrior = spawn(new EntityOrcVillager(horde.field_70170_p), 4);
        host.rightClickEntity(horde, warrior);
        // Two ticks let the line reach the chat log and any screen open on the client before the
        // checks.
        host.tick(2);
        assertEquals("§a§l§oEl guerrero orco: §r§a¡Lok'tar ogar! Habla con los mercaderes de la aldea.", last());
        // Horde is the only player with a client, so this shows that the warrior branch opened no
        // merchant screen.
        assertFalse(host.client().field_71462_r instanceof GuiMerchant);
        // Removes the spawned villagers and logs out the extra players, so the shared world
        // carries none of them into the next test.
        for (EntityLiving v : Arrays.asList(orc, human, warrior)) v.func_70106_y();
        host.logout(nobody);
        host.logout(alliance);
    }

    /** The merchant types of the screens the server told a player (without a client here) to open. */
    private static List<Integer> opened(EntityPlayerMP player) {
        // Reads the host's record of messages sent to this player and keeps only the open-merchant
        // ones, in the order they were sent.
        return host.keptMessages(player).stream().filter(m -> m instanceof MerchantNetwork.OpenMerchantMessage)
            .map(m -> ((MerchantNetwork.OpenMerchantMessage) m).merchantType).collect(Collectors.toList());
    }

    /**
     * Places the villager two blocks beside the shared player and sets its variant before adding
     * it to the world.
     */
    private static <T extends EntityLiving> T spawn(T villager, int variant) {
        villager.func_70012_b(horde.field_70165_t + 2, horde.field_70163_u, horde.field_70161_v, 0, 0);
        // The variant is set by writing the entity to NBT, overwriting "Variant" and reading it
        // back. This goes through the same path as loading a save.
        NBTTagCompound tag = villager.func_189511_e(new NBTTagCompound());
        tag.func_74768_a("Variant", variant);
        villager.func_70020_e(tag);
        horde.field_70170_p.func_72838_d(villager);
        return villager;
    }

    /** Every main slot holds one full stack of the item (null: empty). */
    private static List<ItemStack> fill(Item item) {
        List<ItemStack> main = horde.field_71071_by.field_70462_a;
        // Puts a new stack of 64 in each slot, or the empty stack when item is null. The returned
        // list is the live inventory, so changes made to it reach the player.
        for (int i = 0; i < main.size(); i++) main.set(i, item == null ? ItemStack.field_190927_a : new ItemStack(item, 64));
        return main;
    }

    private static int count(List<ItemStack> main, Item item) {
        return main.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
    }

    private static void send(IMessage msg) {
        // Sends the packet as the client would. Two ticks follow so the server handles it and its
        // chat reply is logged before the caller checks.
        MerchantNetwork.wrapper.sendToServer(msg);
        host.tick(2);
    }

    private static String last() {
        // Returns the newest chat line of the shared player, or null if that player has not been
        // sent anything yet.
        return horde.chatLog.isEmpty() ? null : horde.chatLog.get(horde.chatLog.size() - 1);
    }
}

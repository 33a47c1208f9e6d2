/*
 * Creates and registers the three coin items and keeps a player's money as coins in the inventory,
 * with every amount passed as a copper integer (gold 10000, silver 100, copper 1). getTotalCopper
 * reads the balance, spendCopper removes every coin and pays back the change through giveCopper,
 * and formatCoins renders an amount for chat. The coin fields must be set, by init or by the
 * registry event, before the balance methods run, since those methods compare inventory items
 * against these fields.
 */
package com.draririo.woc.economy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class ModCoins {

    public static ItemCopperCoin copperCoin;
    public static ItemSilverCoin silverCoin;
    public static ItemGoldCoin goldCoin;

    public static void init() {
        copperCoin = new ItemCopperCoin();
        silverCoin = new ItemSilverCoin();
        goldCoin = new ItemGoldCoin();
    }

    @Mod.EventBusSubscriber(modid = "woc")
    public static class RegistrationHandler {
        @SubscribeEvent
        public static void registerItems(RegistryEvent.Register<Item> event) {
            // Creates the coins here if init has not run yet, so registration works whichever
            // happens first; once copperCoin is set, init is not run again.
            if (copperCoin == null) {
                init();
            }
            IForgeRegistry<Item> reg = event.getRegistry();
            reg.register(copperCoin);
            reg.register(silverCoin);
            reg.register(goldCoin);
        }
    }

    //  integer: oro=10000c, plata=100c, cobre=1c

    public static int getTotalCopper(EntityPlayer player) {
        // Counts only the list field_70462_a of the inventory; for example, 2 gold, 3 silver and
        // 45 copper give 20345.
        int total = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() == copperCoin) {
                total += stack.func_190916_E();
            } else if (stack.func_77973_b() == silverCoin) {
                total += stack.func_190916_E() * 100;
            } else if (stack.func_77973_b() == goldCoin) {
                total += stack.func_190916_E() * 10000;
            }
        }
        return total;
    }

    //  elimina todas las monedas del inventario y devuelve el cambio
    //  (total - amount) en monedas

    public static boolean spendCopper(EntityPlayer player, int amount) {
        int total = getTotalCopper(player);
        // Returns false with the inventory untouched when the player is short; otherwise every
        // coin stack is removed, so paying 250 from 1 gold hands back 9750 re-split as 97 silver
        // and 50 copper.
        if (total < amount) return false;

        for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(i);
            if (stack.func_77973_b() == copperCoin ||
                stack.func_77973_b() == silverCoin ||
                stack.func_77973_b() == goldCoin) {
                player.field_71071_by.field_70462_a.set(i, ItemStack.field_190927_a);
            }
        }

        int remaining = total - amount;
        giveCopper(player, remaining);
        player.field_71069_bz.func_75142_b();
        return true;
    }

    //  entrega monedas al jugador respetando stack size maximo

    public static void giveCopper(EntityPlayer player, int amount) {
        // Splits greedily into the largest coins, so 12345 gives 1 gold, 23 silver and 45 copper;
        // 0 or a negative amount gives nothing because every count comes out at most 0.
        int gold = amount / 10000;
        int silver = (amount % 10000) / 100;
        int copper = amount % 100;
        giveItemInStacks(player, goldCoin, gold);
        giveItemInStacks(player, silverCoin, silver);
        giveItemInStacks(player, copperCoin, copper);
        player.field_71069_bz.func_75142_b();
    }

    /**
     * Hands out count items in stacks no larger than getItemStackLimit reports, so 95 silver go
     * out as 64 and then 31 when that limit is 64; a stack that func_191521_c rejects is passed to
     * func_71019_a instead.
     */
    private static void giveItemInStacks(EntityPlayer player, Item item, int count) {
        if (count <= 0 || item == null) return;
        int maxStack = item.getItemStackLimit(new ItemStack(item));
        while (count > 0) {
            int stackSize = Math.min(count, maxStack);
            ItemStack stack = new ItemStack(item, stackSize);
            if (!player.func_191521_c(stack)) {
                player.func_71019_a(stack, false);
            }
            count -= stackSize;
        }
    }

    // =========================================================
    //  FORMAT COINS  "5g 23s 45c"
    // =========================================================

    public static String formatCoins(int copper) {
        // Silver is printed whenever gold is, so 10005 gives 1g 0s 5c, and copper is always
        // printed, so 0 gives 0c; each part carries its own formatting code.
        int gold = copper / 10000;
        int silver = (copper % 10000) / 100;
        int cop = copper % 100;
        StringBuilder sb = new StringBuilder();
        if (gold > 0) sb.append("\u00a7e").append(gold).append("g ");
        if (silver > 0 || gold > 0) sb.append("\u00a7f").append(silver).append("s ");
        sb.append("\u00a7c").append(cop).append("c");
        return sb.toString();
    }
}

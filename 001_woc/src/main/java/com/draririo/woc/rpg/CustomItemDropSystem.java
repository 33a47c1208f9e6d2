package com.draririo.woc.rpg;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CustomItemDropSystem {

    private static final Random rand = new Random();

    /**
     * Crea un ItemStack de papel con NBT que contiene el ID del item custom.
     */
    public static ItemStack createDropItemStack(CustomItem item) {
        ItemStack stack = new ItemStack(Items.field_151121_aF);
        NBTTagCompound tag = new NBTTagCompound();
        // The key "woc_custom_item" must match the one tryUseDropItem reads, or the stack is not
        // recognised as a custom item.
        tag.func_74778_a("woc_custom_item", item.id);
        stack.func_77982_d(tag);

        // Display name
        stack.func_151001_c(TextFormatting.GOLD + "[WOC] " + item.displayName);
        stack.func_190925_c("display");
        return stack;
    }

    /**
     * Genera un drop aleatorio entre los items custom cuyo nivel requerido
     * esta entre minLevel y maxLevel.
     */
    public static void dropRandomCustomItem(EntityPlayer player, int minLevel, int maxLevel) {
        List<CustomItem> candidates = new ArrayList<>();
        for (CustomItem item : CustomItemRegistry.getAllItems()) {
            // Both level bounds are inclusive, and every matching item is equally likely to be
            // chosen.
            if (item.requiredLevel >= minLevel && item.requiredLevel <= maxLevel) {
                candidates.add(item);
            }
        }

        // With no matching item there is no drop and no message.
        if (candidates.isEmpty()) return;

        CustomItem chosen = candidates.get(rand.nextInt(candidates.size()));
        ItemStack dropStack = createDropItemStack(chosen);

        // Tratar de meterlo al inventario
        if (!player.func_191521_c(dropStack)) {
            player.func_71019_a(dropStack, false);
        }

        player.func_145747_a(new TextComponentString(
                TextFormatting.LIGHT_PURPLE + "" + TextFormatting.BOLD + "¡Loot! " +
                TextFormatting.RESET + TextFormatting.YELLOW + "Has obtenido: " + chosen.displayName));
        player.func_145747_a(new TextComponentString(TextFormatting.GRAY + "Usa click derecho el item en tu inventario para equiparlo."));
    }

    /**
     * Dropea un item custom especifico.
     */
    public static void dropSpecificItem(EntityPlayer player, String itemId) {
        CustomItem item = CustomItemRegistry.getItem(itemId);
        if (item == null) return;

        ItemStack dropStack = createDropItemStack(item);
        if (!player.func_191521_c(dropStack)) {
            player.func_71019_a(dropStack, false);
        }

        player.func_145747_a(new TextComponentString(
                TextFormatting.LIGHT_PURPLE + "" + TextFormatting.BOLD + "¡Loot! " +
                TextFormatting.RESET + TextFormatting.YELLOW + "Has obtenido: " + item.displayName));
    }

    /**
     * Intenta usar/equipar un item custom desde el ItemStack del inventario.
     * Retorna true si el item fue reconocido y procesado, se haya equipado o no.
     */
    public static boolean tryUseDropItem(EntityPlayer player, ItemStack stack) {
        // False means the stack is not a known custom item. True means it was handled, whether or
        // not it was equipped.
        if (stack == null || stack.func_190926_b()) return false;

        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b("woc_custom_item")) return false;

        String itemId = tag.func_74779_i("woc_custom_item");
        CustomItem item = CustomItemRegistry.getItem(itemId);
        if (item == null) return false;

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return false;

        // Checked here before equipItem so a level too low returns true and the stack is not
        // consumed.
        if (rpg.getLevel() < item.requiredLevel) {
            player.func_145747_a(new TextComponentString(
                    TextFormatting.RED + "Necesitas nivel " + item.requiredLevel + " para equipar " + item.displayName + "."));
            return true; // Se considera usado aunque no se equipe
        }

        // Intentar equipar
        boolean equipped = CustomInventory.equipItem(player, itemId);
        // One item is consumed only after a successful equip; a failed equip keeps the whole
        // stack.
        if (equipped) {
            stack.func_190918_g(1);
            if (stack.func_190916_E() <= 0) {
                // Se vacia la mano que tenia el papel, no la activa
                player.func_184611_a(player.func_184592_cb() == stack ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
            player.field_71069_bz.func_75142_b();
        } else {
            player.func_145747_a(new TextComponentString(
                    TextFormatting.RED + "No se pudo equipar el item. Slots llenos?"));
        }
        return true;
    }
}

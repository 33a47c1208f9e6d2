/*
 * Carries the merchant trade over one Forge SimpleNetworkWrapper channel. The server tells a
 * client which merchant GUI to open, and the client sends buy and sell requests back by merchant
 * id and catalog index, or by inventory slot. The server handlers work everything out from their
 * own state: they look up the entry in MerchantCatalog, price sold items with getItemSellPrice,
 * move coins through ModCoins and answer the player only through chat messages. init must run
 * before openMerchantGui or any message is sent, because wrapper stays null until then.
 */
package com.draririo.woc.economy;

import com.draririo.woc.client.gui.GuiMerchant;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MerchantNetwork {

    /**
     * Null until init runs; openMerchantGui and any code sending buy or sell messages dereference
     * it.
     */
    public static SimpleNetworkWrapper wrapper;
    /**
     * Discriminator counter; init's register order gives open=0, buy=1 and sell=2, and both sides
     * must register in the same order for these ids to match.
     */
    private static int packetId = 0;

    /**
     * Registers each message with the side that handles it: opening runs on the client, buying and
     * selling on the server.
     */
    public static void init() {
        wrapper = NetworkRegistry.INSTANCE.newSimpleChannel("woc_merchant");
        wrapper.registerMessage(OpenMerchantHandler.class, OpenMerchantMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(BuyItemHandler.class, BuyItemMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(SellItemHandler.class, SellItemMessage.class, packetId++, Side.SERVER);
        System.out.println("[WOC] Red de mercaderes inicializada (3 paquetes)");
    }

    /**
     * Called on the server with a MerchantType id; the client maps it back through fromId, so an
     * unknown id opens the GENERAL merchant.
     */
    public static void openMerchantGui(EntityPlayerMP player, int merchantType) {
        wrapper.sendTo(new OpenMerchantMessage(merchantType), player);
    }

    // =========================================================
    //  OPEN MERCHANT
    // =========================================================

    public static class OpenMerchantMessage implements IMessage {
        public int merchantType;

        /**
         * The no-argument constructor lets the network layer create an empty message before
         * fromBytes fills it in.
         */
        public OpenMerchantMessage() {}

        public OpenMerchantMessage(int merchantType) {
            this.merchantType = merchantType;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(merchantType);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            merchantType = buf.readInt();
        }
    }

    /**
     * Client-side handler that returns null because it sends no reply; the GUI opens only if a
     * client player exists when the task given to func_152344_a runs.
     */
    public static class OpenMerchantHandler implements IMessageHandler<OpenMerchantMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(OpenMerchantMessage msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                if (player != null) {
                    MerchantCatalog.MerchantType type = MerchantCatalog.MerchantType.fromId(msg.merchantType);
                    Minecraft.func_71410_x().func_147108_a(new GuiMerchant(player, type));
                }
            });
            return null;
        }
    }

    // =========================================================
    //  BUY ITEM (client -> server)
    // =========================================================

    public static class BuyItemMessage implements IMessage {
        /**
         * Both ints are written and read in this order, merchantType first and then entryIndex.
         */
        public int merchantType;
        public int entryIndex;

        public BuyItemMessage() {}

        public BuyItemMessage(int merchantType, int entryIndex) {
            this.merchantType = merchantType;
            this.entryIndex = entryIndex;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(merchantType);
            buf.writeInt(entryIndex);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            merchantType = buf.readInt();
            entryIndex = buf.readInt();
        }
    }

    /**
     * Treats the message only as a request: it rebuilds the entry list from merchantType, silently
     * rejects an out-of-range index and checks the player's coins before giving anything.
     */
    public static class BuyItemHandler implements IMessageHandler<BuyItemMessage, IMessage> {
        @Override
        public IMessage onMessage(BuyItemMessage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                List<MerchantCatalog.MerchantEntry> entries =
                    MerchantCatalog.getEntries(MerchantCatalog.MerchantType.fromId(msg.merchantType));

                // Bounds check against the server's own list; a negative or too-large index, such
                // as 12 for a 12-entry list, ends the task without a message.
                if (msg.entryIndex < 0 || msg.entryIndex >= entries.size()) return;
                MerchantCatalog.MerchantEntry entry = entries.get(msg.entryIndex);

                // The total counts the inventory's coins at their copper weight, so 1 silver and
                // 50 copper give 150.
                int money = ModCoins.getTotalCopper(player);
                if (money < entry.priceCopper) {
                    player.func_145747_a(new TextComponentString("\u00a7cNo tienes suficiente dinero."));
                    return;
                }

                // The copy is what gets handed over, so entry.itemStack stays the source of the
                // display name used in the chat message below.
                ItemStack toGive = entry.itemStack.func_77946_l();
                // The inventory is saved as NBT before the insert so that a failed insert can be
                // rolled back to exactly this state.
                NBTTagList antes = player.field_71071_by.func_70442_a(new NBTTagList());
                if (!player.func_191521_c(toGive)) {
                    player.field_71071_by.func_70443_b(antes); // deshace lo que ya se relleno
                    player.func_145747_a(new TextComponentString("\u00a7cTu inventario esta lleno."));
                    return;
                }

                // Coins are taken only after the item is in the inventory, and the boolean result
                // goes unchecked because this task already confirmed money >= price. Paying 500
                // with one gold coin removes that coin and returns 9500 as 95 silver.
                ModCoins.spendCopper(player, entry.priceCopper);
                player.func_145747_a(new TextComponentString(
                    "\u00a7aHas comprado \u00a7f" + entry.itemStack.func_82833_r() +
                    "\u00a7a por " + ModCoins.formatCoins(entry.priceCopper)));
                player.field_71069_bz.func_75142_b();
            });
            return null;
        }
    }

    // =========================================================
    //  SELL ITEM (client -> server)
    // =========================================================

    public static class SellItemMessage implements IMessage {
        public int slotIndex;

        public SellItemMessage() {}

        public SellItemMessage(int slotIndex) {
            this.slotIndex = slotIndex;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(slotIndex);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            slotIndex = buf.readInt();
        }
    }

    /**
     * Sells the whole stack in the chosen slot: coins and unpriced items are refused with a
     * message; otherwise the slot is emptied and the price is paid out through giveCopper.
     */
    public static class SellItemHandler implements IMessageHandler<SellItemMessage, IMessage> {
        @Override
        public IMessage onMessage(SellItemMessage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                if (msg.slotIndex < 0 || msg.slotIndex >= player.field_71071_by.field_70462_a.size()) return;
                ItemStack stack = player.field_71071_by.field_70462_a.get(msg.slotIndex);
                if (stack.func_190926_b()) return;

                // Coins are rejected before pricing; getItemSellPrice would also return 0 for them
                // because they are not in its table, but this check gives them a separate message.
                if (stack.func_77973_b() == ModCoins.copperCoin ||
                    stack.func_77973_b() == ModCoins.silverCoin ||
                    stack.func_77973_b() == ModCoins.goldCoin) {
                    player.func_145747_a(new TextComponentString("\u00a7cNo puedes vender monedas."));
                    return;
                }

                int price = getItemSellPrice(stack);
                if (price <= 0) {
                    player.func_145747_a(new TextComponentString("\u00a7cEste item no se puede vender."));
                    return;
                }

                // The slot is cleared before payment, and the local stack still holds the removed
                // items, so the message below can still use its display name.
                player.field_71071_by.field_70462_a.set(msg.slotIndex, ItemStack.field_190927_a);
                ModCoins.giveCopper(player, price);
                player.func_145747_a(new TextComponentString(
                    "\u00a7aHas vendido \u00a7f" + stack.func_82833_r() +
                    "\u00a7a por " + ModCoins.formatCoins(price)));
                player.field_71069_bz.func_75142_b();
            });
            return null;
        }
    }

    // precio de venta: un cuarto del valor base por la cantidad, minimo 1; 0 si no se puede vender
    public static int getItemSellPrice(ItemStack stack) {
        // Matches the item by identity against a fixed table of base values, and any other item
        // returns 0, which the sell handler treats as unsellable. For example, 16 of
        // field_151032_g (base 2) give 2*16/4 = 8, while one alone gives 2/4 = 0, raised to 1. A
        // single field_151040_l has base 125 and sells for 31, while MerchantCatalog sells it for
        // 500.
        if (stack.func_190926_b()) return 0;
        int vanillaValue = 0;
        Item item = stack.func_77973_b();
        if (item == Items.field_151042_j) vanillaValue = 50;
        else if (item == Items.field_151043_k) vanillaValue = 200;
        else if (item == Items.field_151045_i) vanillaValue = 2000;
        else if (item == Items.field_151166_bC) vanillaValue = 1500;
        else if (item == Items.field_151044_h) vanillaValue = 8;
        else if (item == Items.field_151116_aA) vanillaValue = 25;
        else if (item == Items.field_151007_F) vanillaValue = 10;
        else if (item == Items.field_151079_bi) vanillaValue = 2500;
        else if (item == Items.field_151040_l) vanillaValue = 125;
        else if (item == Items.field_151036_c) vanillaValue = 110;
        else if (item == Items.field_151035_b) vanillaValue = 110;
        else if (item == Items.field_151052_q) vanillaValue = 50;
        else if (item == Items.field_151031_f) vanillaValue = 200;
        else if (item == Items.field_185159_cQ) vanillaValue = 150;
        else if (item == Items.field_151030_Z) vanillaValue = 500;
        else if (item == Items.field_151028_Y) vanillaValue = 300;
        else if (item == Items.field_151165_aa) vanillaValue = 400;
        else if (item == Items.field_151167_ab) vanillaValue = 200;
        else if (item == Items.field_151153_ao) vanillaValue = 1250;
        else if (item == Items.field_151034_e) vanillaValue = 7;
        else if (item == Items.field_151025_P) vanillaValue = 12;
        else if (item == Items.field_151083_be) vanillaValue = 20;
        else if (item == Items.field_151157_am) vanillaValue = 18;
        else if (item == Items.field_151078_bh) vanillaValue = 2;
        else if (item == Items.field_151103_aS) vanillaValue = 3;
        else if (item == Items.field_151016_H) vanillaValue = 30;
        else if (item == Items.field_151070_bp) vanillaValue = 15;
        else if (item == Items.field_151032_g) vanillaValue = 2;
        else return 0;
        // Integer division rounds the quarter down before the minimum of 1 applies.
        int total = (vanillaValue * stack.func_190916_E()) / 4;
        return Math.max(total, 1);
    }
}

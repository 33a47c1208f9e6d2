/*
 * Client-side trading screen for one merchant type. The buy tab lists that type's catalog entries.
 * The sell tab lists the player's inventory stacks that are not coins and have a positive sell
 * price. rebuildRowButtons regenerates the row buttons (ids 1000–1999) whenever the tab, scroll
 * offset or layout changes, and leaves the fixed tab, scroll and close buttons in place. A click
 * on a row only sends a buy or sell message to the server through MerchantNetwork, and the draw
 * method repeats the row layout so item icons sit at the left edge of each row button.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.economy.MerchantCatalog;
import com.draririo.woc.economy.MerchantNetwork;
import com.draririo.woc.economy.ModCoins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Mouse;

public class GuiMerchant extends GuiScreen {

    private final EntityPlayer player;
    private final MerchantCatalog.MerchantType merchantType;
    /**
     * Fetched once at construction; a buy row's button id encodes its index in this list.
     */
    private final List<MerchantCatalog.MerchantEntry> entries;

    /**
     * Current tab and number of list items skipped from the top; rebuildRowButtons and the draw
     * method both read them and must agree on the resulting rows.
     */
    private TabMode mode = TabMode.BUY;
    private int scrollOffset = 0;
    private static final int VISIBLE_ROWS = 7;
    private static final int ROW_HEIGHT = 22;
    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 200;
    /**
     * Rows are 20 px narrower than the panel so they sit 10 px in from each side: rows start at cx
     * - 130, which is panelLeft + 10 because panelLeft is cx - 140.
     */
    private static final int ROW_WIDTH = PANEL_WIDTH - 20;

    private static final int BTN_BUY_TAB = 100;
    private static final int BTN_SELL_TAB = 101;
    private static final int BTN_CLOSE = 999;
    private static final int BTN_SCROLL_UP = 200;
    private static final int BTN_SCROLL_DOWN = 201;

    /**
     * Maps each visible sell row to the inventory slot and stack it was built from; refilled on
     * each sell-tab rebuild and read by the click handler and the renderer.
     */
    private List<SellSlot> sellSlots = new ArrayList<>();

    enum TabMode { BUY, SELL }

    public GuiMerchant(EntityPlayer player, MerchantCatalog.MerchantType merchantType) {
        this.player = player;
        this.merchantType = merchantType;
        this.entries = MerchantCatalog.getEntries(merchantType);
    }

    @Override
    public void func_73866_w_() {
        // Clears every button, row buttons included, and lays out the fixed controls from the
        // current size, so a resize leaves no stale positions; the panel is centred vertically,
        // e.g. height 240 gives panelY (240 - 200) / 2 = 20.
        this.field_146292_n.clear();
        int cx = this.field_146294_l / 2;
        int panelY = (this.field_146295_m - PANEL_HEIGHT) / 2;

        this.field_146292_n.add(new GuiButton(BTN_BUY_TAB, cx - 130, panelY - 22, 130, 20, "§aComprar"));
        this.field_146292_n.add(new GuiButton(BTN_SELL_TAB, cx, panelY - 22, 130, 20, "§cVender"));
        this.field_146292_n.add(new GuiButton(BTN_SCROLL_UP, cx + PANEL_WIDTH / 2 + 5, panelY + 30, 20, 20, "§f↑"));
        this.field_146292_n.add(new GuiButton(BTN_SCROLL_DOWN, cx + PANEL_WIDTH / 2 + 5, panelY + PANEL_HEIGHT - 50, 20, 20, "§f↓"));
        this.field_146292_n.add(new GuiButton(BTN_CLOSE, cx - 60, panelY + PANEL_HEIGHT + 5, 120, 20, "§cCerrar"));

        rebuildRowButtons();
    }

    private void rebuildRowButtons() {
        // Only row buttons use ids 1000–1999, so this drops them and keeps tabs (100, 101), scroll
        // (200, 201) and close (999).
        this.field_146292_n.removeIf(b -> b.field_146127_k >= 1000 && b.field_146127_k < 2000);
        int cx = this.field_146294_l / 2;
        int panelY = (this.field_146295_m - PANEL_HEIGHT) / 2;
        int startY = panelY + 35;

        if (mode == TabMode.BUY) {
            // When scrollOffset is at or past the end of the list this count is zero or negative
            // and no buy rows are made; e.g. 10 entries with offset 5 gives min(7, 5) = 5 rows.
            int count = Math.min(VISIBLE_ROWS, entries.size() - scrollOffset);
            for (int i = 0; i < count; i++) {
                int idx = i + scrollOffset;
                if (idx >= entries.size()) break;
                MerchantCatalog.MerchantEntry entry = entries.get(idx);
                int y = startY + i * ROW_HEIGHT;
                String label = entry.itemStack.func_82833_r() + "  §7 x" + entry.itemStack.func_190916_E()
                        + "   " + ModCoins.formatCoins(entry.priceCopper);
                // Buy row ids carry the absolute catalog index (1000 + idx), so the click handler
                // needs no scroll arithmetic.
                GuiButton btn = new GuiButton(1000 + idx, cx - 130, y, ROW_WIDTH, 20, label);
                this.field_146292_n.add(btn);
            }
        } else {
            sellSlots.clear();
            int slotIndex = 0;
            int displayed = 0;
            // Only sellable, non-coin stacks count towards the listed rows
            for (int i = 0; i < player.field_71071_by.field_70462_a.size() && displayed < VISIBLE_ROWS + scrollOffset; i++) {
                ItemStack stack = player.field_71071_by.field_70462_a.get(i);
                if (stack.func_190926_b() || stack.func_77973_b() == ModCoins.copperCoin
                        || stack.func_77973_b() == ModCoins.silverCoin || stack.func_77973_b() == ModCoins.goldCoin) {
                    continue;
                }
                int sellPrice = MerchantNetwork.getItemSellPrice(stack);
                if (sellPrice <= 0) continue;

                if (displayed >= scrollOffset) {
                    int y = startY + (displayed - scrollOffset) * ROW_HEIGHT;
                    String label = stack.func_82833_r() + "  §7 x" + stack.func_190916_E()
                            + "   " + ModCoins.formatCoins(sellPrice);
                    // Sell row ids carry the visible row number (0–6) instead of an inventory
                    // index; the SellSlot added alongside turns that row back into an inventory
                    // slot.
                    GuiButton btn = new GuiButton(1000 + (displayed - scrollOffset), cx - 130, y, ROW_WIDTH, 20, label);
                    btn.field_146124_l = true;
                    this.field_146292_n.add(btn);
                    // The stack reference is kept so the renderer draws the stack described by
                    // this row's label.
                    sellSlots.add(new SellSlot(displayed - scrollOffset, i, stack, sellPrice));
                }
                displayed++;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == BTN_CLOSE) {
            // Clears the open screen and then hands mouse focus back to the game.
            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();
            return;
        }
        if (button.field_146127_k == BTN_BUY_TAB) {
            mode = TabMode.BUY;
            // Switching tabs resets scrolling so the new list starts at its first item.
            scrollOffset = 0;
            rebuildRowButtons();
            return;
        }
        if (button.field_146127_k == BTN_SELL_TAB) {
            mode = TabMode.SELL;
            scrollOffset = 0;
            rebuildRowButtons();
            return;
        }
        if (button.field_146127_k == BTN_SCROLL_UP) {
            if (scrollOffset > 0) { scrollOffset--; rebuildRowButtons(); }
            return;
        }
        if (button.field_146127_k == BTN_SCROLL_DOWN) {
            // No upper bound here; past the end the row builders, bounded by the list size, simply
            // make fewer or no rows.
            scrollOffset++;
            rebuildRowButtons();
            return;
        }

        if (button.field_146127_k >= 1000 && button.field_146127_k < 2000) {
            if (mode == TabMode.BUY) {
                int idx = button.field_146127_k - 1000;
                // The bounds check keeps an id that no longer matches the list from reaching the
                // server.
                if (idx >= 0 && idx < entries.size()) {
                    MerchantNetwork.wrapper.sendToServer(
                            new MerchantNetwork.BuyItemMessage(merchantType.id, idx));
                }
            } else {
                int rowIdx = button.field_146127_k - 1000;
                // Looks the row up among the slots recorded at the last rebuild; the message
                // carries only the inventory slot index.
                for (SellSlot s : sellSlots) {
                    if (s.rowIndex == rowIdx) {
                        MerchantNetwork.wrapper.sendToServer(
                                new MerchantNetwork.SellItemMessage(s.inventorySlot));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int cx = this.field_146294_l / 2;
        int panelTop = (this.field_146295_m - PANEL_HEIGHT) / 2;
        int panelLeft = cx - PANEL_WIDTH / 2;

        // Panel background is a vertical gradient between two near-opaque browns, then a gold
        // one-pixel outline.
        func_73733_a(panelLeft, panelTop, panelLeft + PANEL_WIDTH, panelTop + PANEL_HEIGHT, 0xF0201408, 0xF02A1A0A);
        drawHollowBox(panelLeft, panelTop, PANEL_WIDTH, PANEL_HEIGHT, 0xFFFFD700);

        String title = merchantType.displayName + " §r- §e"
                + (mode == TabMode.BUY ? "Comprar" : "Vender");
        this.func_73732_a(this.field_146289_q, title, cx, panelTop + 10, 0xFFFFFF);

        // Balance is the player's total coin value in copper, formatted by ModCoins.
        String balance = "§7Tu dinero: " + ModCoins.formatCoins(ModCoins.getTotalCopper(player));
        this.func_73732_a(this.field_146289_q, balance, cx, panelTop + 22, 0xFFFFFF);

        // Tab text colour marks the active tab: green for buy, red for sell, grey for the inactive
        // one.
        for (GuiButton btn : this.field_146292_n) {
            if (btn.field_146127_k == BTN_BUY_TAB && mode == TabMode.BUY) btn.packedFGColour = 0x55FF55;
            else if (btn.field_146127_k == BTN_BUY_TAB) btn.packedFGColour = 0x777777;
            if (btn.field_146127_k == BTN_SELL_TAB && mode == TabMode.SELL) btn.packedFGColour = 0xFF5555;
            else if (btn.field_146127_k == BTN_SELL_TAB) btn.packedFGColour = 0x777777;
        }

        // The superclass draws the buttons before the item icons, so icons land on top of the row
        // buttons.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        int startY = panelTop + 35;
        // Item drawing is wrapped between a lighting set-up for GUI items and its matching reset
        // at the end.
        RenderHelper.func_74520_c();

        if (mode == TabMode.BUY) {
            // Repeats the buy-row maths of rebuildRowButtons so each icon lines up with its
            // button; changing one without the other misaligns them.
            int count = Math.min(VISIBLE_ROWS, entries.size() - scrollOffset);
            for (int i = 0; i < count; i++) {
                int idx = i + scrollOffset;
                if (idx >= entries.size()) break;
                MerchantCatalog.MerchantEntry entry = entries.get(idx);
                int y = startY + i * ROW_HEIGHT;
                this.field_146296_j.func_180450_b(entry.itemStack, panelLeft + 10, y + 2);
                this.field_146296_j.func_180453_a(this.field_146289_q, entry.itemStack, panelLeft + 10, y + 2, null);
            }
        } else {
            // The sell tab draws from sellSlots instead of rescanning the inventory, so icons
            // match the rows last built.
            for (SellSlot s : sellSlots) {
                int y = startY + s.rowIndex * ROW_HEIGHT;
                this.field_146296_j.func_180450_b(s.stack, panelLeft + 10, y + 2);
                this.field_146296_j.func_180453_a(this.field_146289_q, s.stack, panelLeft + 10, y + 2, null);
            }
        }

        RenderHelper.func_74518_a();
    }

    /**
     * Draws a one-pixel frame inside the w by h box: horizontal lines on the top and bottom rows,
     * vertical lines on the left and right columns.
     */
    private void drawHollowBox(int x, int y, int w, int h, int color) {
        func_73730_a(x, x + w - 1, y, color);
        func_73730_a(x, x + w - 1, y + h - 1, color);
        func_73728_b(x, y, y + h - 1, color);
        func_73728_b(x + w - 1, y, y + h - 1, color);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // Wheel up moves toward the top only while the offset is positive; wheel down always
        // advances, like the scroll-down button.
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            if (wheel > 0 && scrollOffset > 0) { scrollOffset--; rebuildRowButtons(); }
            else if (wheel < 0) { scrollOffset++; rebuildRowButtons(); }
        }
    }

    @Override
    public boolean func_73868_f() {
        // Answers the screen's pause query with true.
        return true;
    }

    /**
     * Immutable record of one sell row: its visible row number, inventory slot, stack and computed
     * price.
     */
    private static class SellSlot {
        final int rowIndex, inventorySlot;
        final ItemStack stack;
        final int price;
        SellSlot(int ri, int is, ItemStack s, int p) { rowIndex = ri; inventorySlot = is; stack = s; price = p; }
    }
}

/*
 * Client-side character sheet screen that draws the player's equipment slots around a central
 * panel, a column of custom accessory slots further left, a spinning 3D player preview, a stats
 * panel and a list of registry items, then turns clicks into equip and unequip network requests.
 * Each frame, drawing the item list records one hit rectangle per row in availableItemsBounds,
 * which the mouse handler later reads to send equip requests. Right clicks on the accessory column
 * send unequip requests after recomputing the same layout. A hovered accessory slot leaves its
 * tooltip in customTooltip, which the frame draws after the buttons and then clears. The 200x280
 * panel and 18px slot geometry is repeated in the draw, click and tooltip methods, so all three
 * must change together.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.client.render.CustomInventoryCache;
import com.draririo.woc.rpg.CustomInventory;
import com.draririo.woc.rpg.CustomItem;
import com.draririo.woc.rpg.CustomItemRegistry;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.RPGNetwork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiCharacterSheet extends GuiScreen {

    private final EntityPlayer player;
    /**
     * Accumulated spin of the preview in degrees; it keeps growing and is only reduced modulo 360
     * when applied in drawPlayerPreview.
     */
    private float previewRotation = 0;
    /**
     * Wall-clock time of the previous frame, used to make the spin speed independent of frame
     * rate.
     */
    private long lastTime;
    /**
     * Set by drawCustomSlot when a filled accessory slot is hovered, consumed and reset to null at
     * the end of the same frame.
     */
    private List<String> customTooltip;

    // Button IDs
    private static final int BTN_CLOSE = 1;

    // Slot dimensions
    private static final int SLOT_SIZE = 18;

    public GuiCharacterSheet(EntityPlayer player) {
        this.player = player;
        // Seeding the timestamp here makes the first frame's delta measure the time since the
        // screen was created, not since the epoch.
        this.lastTime = System.currentTimeMillis();
    }

    @Override
    public void func_73866_w_() {
        // Clearing first keeps a rebuild, for example after a resize, from stacking duplicate
        // close buttons.
        this.field_146292_n.clear();

        int cx = this.field_146294_l / 2;

        // Close button
        this.field_146292_n.add(new GuiButton(BTN_CLOSE, cx - 60, this.field_146295_m - 30, 120, 20, "§cCerrar"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // The close button is the only button, so any other id is ignored.
        if (button.field_146127_k == BTN_CLOSE) {
            this.field_146297_k.func_147108_a(null);
            this.field_146297_k.func_71381_h();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        long now = System.currentTimeMillis();
        long delta = now - lastTime;
        lastTime = now;
        // At 0.04 degrees per millisecond the model turns 40 degrees per second, e.g. a 50 ms
        // frame adds 2 degrees.
        previewRotation += delta * 0.04f;

        // Background
        this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 0xE6000000, 0xE60A0A14);

        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;

        // Central panel - equipment slots are placed around it
        int panelWidth = 200;
        int panelHeight = 280;
        int panelLeft = cx - panelWidth / 2;
        // Example on a 480x320 screen: cx=240, cy=160, so the panel spans x 140..340 and y
        // 20..300.
        int panelTop = cy - panelHeight / 2;

        this.func_73733_a(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight, 0xF02A2A2A, 0xF01A1A1A);
        drawHollowBox(panelLeft, panelTop, panelWidth, panelHeight, 0xFF888888);

        // Equipment slots column - left side
        int leftSlotsX = panelLeft - SLOT_SIZE - 4;
        // Right slots column - right side
        int rightSlotsX = panelLeft + panelWidth + 4;
        // With the 480x320 example, topSlotsY=30, leftSlotsX=118 and rightSlotsX=344, so each slot
        // column sits 4px outside the panel edge.
        int topSlotsY = panelTop + 10;
        int bottomSlotsY = panelTop + panelHeight + 4;

        // Helmet (center top)
        drawSlot(cx - 9, topSlotsY, EntityEquipmentSlot.HEAD, mouseX, mouseY);
        // Chest (left)
        drawSlot(leftSlotsX, topSlotsY + 20, EntityEquipmentSlot.CHEST, mouseX, mouseY);
        // Legs (right)
        drawSlot(rightSlotsX, topSlotsY + 20, EntityEquipmentSlot.LEGS, mouseX, mouseY);
        // Chest (right)
        drawSlot(rightSlotsX, topSlotsY + 50, EntityEquipmentSlot.CHEST, mouseX, mouseY);
        // Legs (right)
        drawSlot(rightSlotsX, topSlotsY + 80, EntityEquipmentSlot.LEGS, mouseX, mouseY);
        // Feet (right)
        drawSlot(rightSlotsX, topSlotsY + 110, EntityEquipmentSlot.FEET, mouseX, mouseY);
        // Back (left - use chest)
        drawSlot(leftSlotsX, topSlotsY + 50, EntityEquipmentSlot.CHEST, mouseX, mouseY);
        // Weapon mainhand (left)
        drawSlot(leftSlotsX, topSlotsY + 80, EntityEquipmentSlot.MAINHAND, mouseX, mouseY);
        // Off-hand (left)
        drawSlot(leftSlotsX, topSlotsY + 110, EntityEquipmentSlot.OFFHAND, mouseX, mouseY);

        // Custom inventory slots (neck, rings, trinkets)
        int customSlotsX = leftSlotsX - SLOT_SIZE - 30;
        // customSlotsX is 48px left of the equipment column (70 in the example), leaving room for
        // the labels drawn 50px further left. These five slots and their y offsets must match the
        // arrays in the right-click handler.
        drawCustomSlot(customSlotsX, topSlotsY + 20, CustomInventory.Slot.NECK, "§eCuello", mouseX, mouseY);
        drawCustomSlot(customSlotsX, topSlotsY + 50, CustomInventory.Slot.RING_1, "§eAnillo 1", mouseX, mouseY);
        drawCustomSlot(customSlotsX, topSlotsY + 80, CustomInventory.Slot.RING_2, "§eAnillo 2", mouseX, mouseY);
        drawCustomSlot(customSlotsX, topSlotsY + 110, CustomInventory.Slot.TRINKET_1, "§eTrinket 1", mouseX, mouseY);
        drawCustomSlot(customSlotsX, topSlotsY + 140, CustomInventory.Slot.TRINKET_2, "§eTrinket 2", mouseX, mouseY);

        // 3D Player preview (center, but rendered with slight Y offset)
        drawPlayerPreview(cx, cy + 30, 65);

        // Right panel - Stats
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // The stats panel is skipped both when the capability is missing and before race and class
        // have been chosen.
        if (rpg != null && rpg.hasChosenRaceClass()) {
            // In the example the stats panel starts at x=382, 20px right of the right slot column.
            drawStatsPanel(rpg, rightSlotsX + SLOT_SIZE + 20, topSlotsY);
        }

        // Custom items available (bottom left)
        drawAvailableCustomItems(20, this.field_146295_m - 200);

        // Buttons are drawn after the panels so they sit on top. The tooltips come last so they
        // cover everything.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Draw tooltip for equipment slots
        drawItemTooltip(mouseX, mouseY);
        // The hovered custom slot's tooltip, kept by drawCustomSlot, is drawn last as well.
        if (customTooltip != null) {
            // The hovering text is drawn last so no later panel or button covers it.
            GuiUtils.drawHoveringText(customTooltip, mouseX, mouseY, this.field_146294_l, this.field_146295_m, -1, this.field_146289_q);
            // Resetting the tooltip means it disappears as soon as no accessory slot is hovered on
            // the next frame.
            customTooltip = null;
        }
    }

    /**
     * Lists every registered custom item with its stats, greying those above the player's level,
     * and records each row's clickable rectangle for the click handler.
     */
    private void drawAvailableCustomItems(int x, int y) {
        int panelW = 200;
        int panelH = 180;
        this.func_73733_a(x, y, x + panelW, y + panelH, 0xF02A2A2A, 0xF01A1A1A);
        drawHollowBox(x, y, panelW, panelH, 0xFF888888);

        this.field_146289_q.func_175063_a("§6§lItems Custom", x + 10, y + 5, 0xFFFFFF);
        this.field_146289_q.func_78276_b("§7Click para equipar:", x + 10, y + 18, 0xAAAAAA);

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // Without the capability the header is drawn but no rows are listed or recorded.
        if (rpg == null) return;

        int itemY = y + 32;
        int idx = 0;
        for (CustomItem item : CustomItemRegistry.getAllItems()) {
            // Rows start at y+32 and stop once a row would pass y+168, so at most 12 rows fit
            // (offsets 32, 44, ..., 164).
            if (itemY > y + panelH - 12) break;
            // Items whose required level is above the player's level are drawn in dark grey and
            // flagged as not equippable.
            boolean canEquip = rpg.getLevel() >= item.requiredLevel;
            String color = canEquip ? "§e" : "§8";
            this.field_146289_q.func_78276_b(color + item.displayName, x + 10, itemY, 0xFFFFFF);
            String stats = item.getStatsText();
            this.field_146289_q.func_78276_b("§7" + stats, x + 100, itemY, 0xAAAAAA);
            // Row record layout: left, top, right (exclusive), bottom (exclusive), equippable flag
            // 1 or 0, and the row's index in the registry order.
            availableItemsBounds[idx] = new int[]{x + 10, itemY, x + panelW - 10, itemY + 12, canEquip ? 1 : 0, idx};
            itemY += 12;
            idx++;
        }
    }

    /**
     * Filled from index 0 upward during drawing; the click handler stops at the first null entry.
     */
    private int[][] availableItemsBounds = new int[50][];

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The superclass call runs first so the close button still reacts before the custom hit
        // tests.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            // Check custom items click
            CustomItem[] items = CustomItemRegistry.getAllItems().toArray(new CustomItem[0]);
            for (int i = 0; i < availableItemsBounds.length && i < items.length; i++) {
                int[] bounds = availableItemsBounds[i];
                if (bounds == null) break;
                if (mouseX >= bounds[0] && mouseX < bounds[2] && mouseY >= bounds[1] && mouseY < bounds[3]) {
                    // A click on a greyed row falls through without sending anything and the loop
                    // continues.
                    if (bounds[4] == 1) { // canEquip
                        // Returning after sending guarantees at most one equip request per click.
                        RPGNetwork.sendEquipItem(items[i].id);
                        return;
                    }
                }
            }
        }

        // Check custom inventory slots click
        if (mouseButton == 1) {
            // Recomputes the same geometry as the draw method (panel 200 wide and 280 tall)
            // because slot positions are not stored between frames.
            int cx = this.field_146294_l / 2;
            int cy = this.field_146295_m / 2;
            int panelLeft = cx - 200/2;
            int topSlotsY = cy - 280/2 + 10;
            int leftSlotsX = panelLeft - SLOT_SIZE - 4;
            int customSlotsX = leftSlotsX - SLOT_SIZE - 30;

            CustomInventory.Slot[] slots = {CustomInventory.Slot.NECK, CustomInventory.Slot.RING_1, CustomInventory.Slot.RING_2, CustomInventory.Slot.TRINKET_1, CustomInventory.Slot.TRINKET_2};
            int[] ys = {20, 50, 80, 110, 140};
            for (int i = 0; i < slots.length; i++) {
                int x = customSlotsX, y = topSlotsY + ys[i];
                if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                    // Only the slot id is sent; the handler does not check whether the slot
                    // currently holds an item.
                    RPGNetwork.sendUnequipItem(slots[i]);
                    return;
                }
            }
        }
    }

    /**
     * Draws one accessory slot with its label and hover highlight, and on hover stores a tooltip
     * in customTooltip for the frame to draw later.
     */
    private void drawCustomSlot(int x, int y, CustomInventory.Slot slot, String label, int mouseX, int mouseY) {
        // Slot background
        this.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFF202020);
        drawHollowBox(x, y, SLOT_SIZE, SLOT_SIZE, 0xFF555555);

        // Get equipped item from cache
        String itemId = CustomInventoryCache.getSlot(player.func_110124_au(), slot.name());
        if (itemId == null || itemId.isEmpty()) {
            itemId = CustomInventory.getItemInSlot(player, slot);
        }

        // An id that the registry does not know leaves the slot blank, neither a letter nor the
        // "?" placeholder.
        if (itemId != null && !itemId.isEmpty()) {
            // Draw item icon (first letter of its name)
            CustomItem item = CustomItemRegistry.getItem(itemId);
            if (item != null) {
                // Shows only the first character of the item's name in gold, so the display name
                // needs at least one character.
                this.field_146289_q.func_175063_a(item.displayName.substring(0, 1), x + 5, y + 5, 0xFFD700);
            }
        } else {
            // Empty slot indicator
            this.field_146289_q.func_175063_a("?", x + 6, y + 5, 0x666666);
        }

        // Slot label to the left
        this.field_146289_q.func_175063_a(label, x - 50, y + 5, 0xFFD700);

        // Hover highlight
        if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
            // The translucent white fill is drawn after the icon so the highlight tints it.
            this.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x40FFFFFF);
            // Empty slots highlight on hover but produce no tooltip.
            if (itemId != null && !itemId.isEmpty()) {
                CustomItem item = CustomItemRegistry.getItem(itemId);
                if (item != null) {
                    List<String> tooltip = new ArrayList<>();
                    tooltip.add("§e" + item.displayName);
                    tooltip.add("§7" + item.slotType.name());
                    tooltip.add(item.getStatsText());
                    tooltip.add("§cClick derecho para desequipar");
                    customTooltip = tooltip;
                }
            }
        }
    }

    /**
     * Draws one vanilla equipment slot with the item currently in that slot, including count and
     * damage overlay, and a hover highlight.
     */
    private void drawSlot(int x, int y, EntityEquipmentSlot slot, int mouseX, int mouseY) {
        // Slot background
        this.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFF202020);
        drawHollowBox(x, y, SLOT_SIZE, SLOT_SIZE, 0xFF555555);

        // Draw item
        ItemStack stack = player.func_184582_a(slot);
        // An empty stack draws just the frame; the item is drawn 1px inside so it sits within the
        // outline.
        if (!stack.func_190926_b()) {
            RenderHelper.func_74520_c();
            this.field_146297_k.func_175599_af().func_180450_b(stack, x + 1, y + 1);
            this.field_146297_k.func_175599_af().func_180453_a(this.field_146297_k.field_71466_p, stack, x + 1, y + 1, null);
            RenderHelper.func_74518_a();
        }

        // Hover highlight
        if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
            // Only the highlight is drawn here; the stack tooltip comes later from drawItemTooltip
            // so it covers the buttons.
            this.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x40FFFFFF);
        }
    }

    private void drawStatsPanel(IRPGCapability rpg, int x, int y) {
        int panelW = 160;
        int panelH = 240;
        this.func_73733_a(x, y, x + panelW, y + panelH, 0xF02A2A2A, 0xF01A1A1A);
        drawHollowBox(x, y, panelW, panelH, 0xFF888888);

        // textY advances 12px per text line and 14 to 18px around headings, so the panel's 240px
        // height bounds how many lines fit.
        int textY = y + 10;

        // Character name
        this.field_146289_q.func_175063_a("§e§l" + player.func_70005_c_(), x + 10, textY, 0xFFFFFF);
        textY += 14;

        // Level
        this.field_146289_q.func_78276_b("§fNivel: §e" + rpg.getLevel() + "/80", x + 10, textY, 0xFFFFFF);
        textY += 12;

        // Race
        this.field_146289_q.func_78276_b("§fRaza: " + RPGClasses.getRaceName(rpg.getRace()), x + 10, textY, 0xFFFFFF);
        textY += 12;

        // Class
        this.field_146289_q.func_78276_b("§fClase: " + RPGClasses.getClassName(rpg.getCharacterClass()), x + 10, textY, 0xFFFFFF);
        textY += 12;

        // Faction
        this.field_146289_q.func_78276_b("§fFaccion: " + RPGClasses.getFactionName(RPGClasses.getFactionForRace(rpg.getRace())), x + 10, textY, 0xFFFFFF);
        textY += 18;

        // Stats section
        this.field_146289_q.func_175063_a("§6=== Stats ===", x + 10, textY, 0xFFFFFF);
        textY += 14;

        int str = rpg.getStrength();
        int agi = rpg.getAgility();
        int sta = rpg.getStamina();
        int intel = rpg.getIntellect();
        int spi = rpg.getSpirit();

        // A bonus in brackets is appended only when it is above zero; zero or negative bonuses
        // show just the base value.
        this.field_146289_q.func_78276_b("§cFuerza: §f" + str + (rpg.getBonusStrength() > 0 ? " §a(+" + rpg.getBonusStrength() + ")" : ""), x + 10, textY, 0xFFFFFF);
        textY += 12;
        this.field_146289_q.func_78276_b("§aAgilidad: §f" + agi + (rpg.getBonusAgility() > 0 ? " §a(+" + rpg.getBonusAgility() + ")" : ""), x + 10, textY, 0xFFFFFF);
        textY += 12;
        this.field_146289_q.func_78276_b("§eAguante: §f" + sta + (rpg.getBonusStamina() > 0 ? " §a(+" + rpg.getBonusStamina() + ")" : ""), x + 10, textY, 0xFFFFFF);
        textY += 12;
        this.field_146289_q.func_78276_b("§bIntelecto: §f" + intel + (rpg.getBonusIntellect() > 0 ? " §a(+" + rpg.getBonusIntellect() + ")" : ""), x + 10, textY, 0xFFFFFF);
        textY += 12;
        this.field_146289_q.func_78276_b("§dEspiritu: §f" + spi + (rpg.getBonusSpirit() > 0 ? " §a(+" + rpg.getBonusSpirit() + ")" : ""), x + 10, textY, 0xFFFFFF);
        textY += 18;

        // Combat stats
        this.field_146289_q.func_175063_a("§6=== Combate ===", x + 10, textY, 0xFFFFFF);
        textY += 14;

        this.field_146289_q.func_78276_b("§cHP max: §f" + rpg.getMaxHp(), x + 10, textY, 0xFFFFFF);
        textY += 12;

        // Warriors show maximum rage in place of maximum mana; every other class shows mana.
        boolean isWarrior = rpg.getCharacterClass() == RPGClasses.CLASS_WARRIOR;
        if (isWarrior) {
            this.field_146289_q.func_78276_b("§4Ira max: §f" + rpg.getMaxRage(), x + 10, textY, 0xFFFFFF);
            textY += 12;
        } else {
            this.field_146289_q.func_78276_b("§9Mana max: §f" + rpg.getMaxMana(), x + 10, textY, 0xFFFFFF);
            textY += 12;
        }

        // Armour comes from the player entity itself, not from the RPG capability.
        this.field_146289_q.func_78276_b("§7Armadura: §f" + player.func_70658_aO(), x + 10, textY, 0xFFFFFF);
        textY += 12;

        this.field_146289_q.func_78276_b("§aCritico: §f" + rpg.getCritChance() + "%", x + 10, textY, 0xFFFFFF);
        textY += 12;

        textY += 6;
        // XP
        this.field_146289_q.func_175063_a("§6=== Experiencia ===", x + 10, textY, 0xFFFFFF);
        textY += 14;
        this.field_146289_q.func_78276_b("§bXP: §f" + rpg.getXP() + "/" + rpg.getXPForNextLevel(), x + 10, textY, 0xFFFFFF);
    }

    /**
     * Renders the player model at (x, y) with the given scale, mirrored and upright, spinning
     * about its vertical axis by previewRotation and tilted 10 degrees.
     */
    private void drawPlayerPreview(int x, int y, float scale) {
        GlStateManager.func_179142_g();
        RenderHelper.func_74519_b();
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 50);
        // The negative x scale mirrors the model and the following 180-degree turn about z turns
        // it upright.
        GlStateManager.func_179152_a(-scale, scale, scale);
        GlStateManager.func_179114_b(180, 0, 0, 1);
        // Only this rotation changes between frames; the modulo keeps the angle within 0..360.
        GlStateManager.func_179114_b(previewRotation % 360, 0, 1, 0);
        GlStateManager.func_179114_b(-10, 1, 0, 0);

        GlStateManager.func_179126_j();
        GlStateManager.func_179129_p();

        // Render the player
        try {
            RenderManager rm = Minecraft.func_71410_x().func_175598_ae();
            RenderPlayer renderPlayer = rm.getSkinMap().get("default");
            // Nothing is rendered if the "default" renderer is absent or the player is not an
            // AbstractClientPlayer, while the surrounding state setup and teardown still run.
            if (renderPlayer != null && player instanceof AbstractClientPlayer) {
                renderPlayer.func_76986_a((AbstractClientPlayer) player, 0, 0, 0, 0.0f, 0.0f);
            }
        } catch (Exception e) {
            // Catching here lets the rest of the screen keep drawing when the model render throws,
            // and the matrix is still popped below.
            e.printStackTrace();
        }

        GlStateManager.func_179089_o();
        GlStateManager.func_179097_i();
        GlStateManager.func_179121_F();
        RenderHelper.func_74518_a();
        GlStateManager.func_179119_h();
        // Resets the draw colour to opaque white so later GUI drawing is not tinted by the model
        // render.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Shows the vanilla item tooltip for whichever equipment slot is under the mouse.
     */
    private void drawItemTooltip(int mouseX, int mouseY) {
        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;
        int panelLeft = cx - 200/2;
        int panelTop = cy - 280/2;
        int topSlotsY = panelTop + 10;
        int leftSlotsX = panelLeft - SLOT_SIZE - 4;
        int rightSlotsX = panelLeft + 200 + 4;

        // Check equipment slots
        EntityEquipmentSlot[] slots = {
            EntityEquipmentSlot.HEAD,
            EntityEquipmentSlot.CHEST,
            EntityEquipmentSlot.LEGS,
            EntityEquipmentSlot.CHEST,
            EntityEquipmentSlot.LEGS,
            EntityEquipmentSlot.FEET,
            EntityEquipmentSlot.CHEST,
            EntityEquipmentSlot.MAINHAND,
            EntityEquipmentSlot.OFFHAND
        };
        // Entry i here must match the i-th drawSlot call in the draw method; a mismatch would show
        // another slot's item as the tooltip.
        int[][] positions = {
            {cx - 9, topSlotsY},
            {leftSlotsX, topSlotsY + 20},
            {rightSlotsX, topSlotsY + 20},
            {rightSlotsX, topSlotsY + 50},
            {rightSlotsX, topSlotsY + 80},
            {rightSlotsX, topSlotsY + 110},
            {leftSlotsX, topSlotsY + 50},
            {leftSlotsX, topSlotsY + 80},
            {leftSlotsX, topSlotsY + 110}
        };

        for (int i = 0; i < positions.length; i++) {
            int x = positions[i][0], y = positions[i][1];
            if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                ItemStack stack = player.func_184582_a(slots[i]);
                if (!stack.func_190926_b()) {
                    this.func_146285_a(stack, mouseX, mouseY);
                }
                // Stops at the first slot under the mouse, so an empty hovered slot ends the
                // search without a tooltip.
                break;
            }
        }
    }

    /**
     * The top and bottom edges run from x to x+w-1 and the sides from y to y+h-1, so the outline
     * fills exactly a w by h area; for an 18px slot the edges sit at offsets 0 and 17.
     */
    private void drawHollowBox(int x, int y, int w, int h, int color) {
        this.func_73730_a(x, x + w - 1, y, color);
        this.func_73730_a(x, x + w - 1, y + h - 1, color);
        this.func_73728_b(x, y, y + h - 1, color);
        this.func_73728_b(x + w - 1, y, y + h - 1, color);
    }

    @Override
    public boolean func_73868_f() { return true; }
}

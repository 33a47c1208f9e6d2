/*
 * Replaces parts of the vanilla status overlay with a custom panel in the top-left corner showing
 * level, health, a class-dependent resource and experience. The Pre handler runs at highest
 * priority and cancels the health, food, armour, air, jump bar and experience elements. The Post
 * handler waits for the ALL element and draws from the client-side values held in RPGSyncHandler,
 * so the panel shows whatever those fields last held. Rows stack downward from (4, 4), with y
 * advanced after each one.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.RPGSyncHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RPGHud {

    /**
     * The client instance is captured at construction and reused every frame.
     */
    private final Minecraft mc = Minecraft.func_71410_x();

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onHideVanilla(RenderGameOverlayEvent.Pre event) {
        if (event.getType() == RenderGameOverlayEvent.ElementType.HEALTH
                || event.getType() == RenderGameOverlayEvent.ElementType.FOOD
                || event.getType() == RenderGameOverlayEvent.ElementType.ARMOR
                || event.getType() == RenderGameOverlayEvent.ElementType.AIR
                || event.getType() == RenderGameOverlayEvent.ElementType.JUMPBAR
                || event.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Reacting only to the ALL element draws the panel once per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        EntityPlayer player = mc.field_71439_g;
        // Nothing is drawn until a player is present.
        if (player == null) {
            return;
        }

        // The synced values are copied into locals once, so the whole panel uses one consistent
        // snapshot.
        int level = RPGSyncHandler.clientLevel;
        int xp = RPGSyncHandler.clientXP;
        int xpForNext = RPGSyncHandler.clientXPForNext;
        int maxHp = RPGSyncHandler.clientMaxHp;
        int currentHp = RPGSyncHandler.clientCurrentHp;

        int x = 4;
        int y = 4;
        int barWidth = 180;
        int barHeight = 12;

        // ── Level Display ──
        String levelText = "§6§lLv. " + level;
        mc.field_71466_p.func_175063_a(levelText, x, y, 0xFFD700);
        // The level line takes 12 pixels; each bar row below it takes barHeight + 2 = 14.
        y += 12;

        // ── HP Bar (rojo) ──
        float healthPercent = Math.min(1.0f, currentHp / (float) Math.max(1, maxHp));
        // A zero max is guarded with max(1, ...) and the ratio is capped at 1; e.g. 75 of 100 HP
        // fills 135 of the 180 pixels.
        drawBar(x, y, barWidth, barHeight, 0x99000000);
        drawBar(x, y, (int) (barWidth * healthPercent), barHeight, 0xCCFF0000);
        drawBorder(x, y, barWidth, barHeight, 0xFF888888);
        String hpText = currentHp + " / " + maxHp + " HP";
        // The text is centred by subtracting half its rendered width from the bar's midpoint, and
        // is drawn 2 pixels below the bar's top.
        mc.field_71466_p.func_175063_a(hpText, x + barWidth / 2 - mc.field_71466_p.func_78256_a(hpText) / 2, y + 2, 0xFFFFFF);
        y += barHeight + 2;

        // ── Resource Bar (Rage or Mana) ──
        boolean isWarrior = RPGSyncHandler.clientCharClass == RPGClasses.CLASS_WARRIOR;
        // Warriors show rage in orange-red labelled Ira; every other class shows mana in purple
        // labelled MP.
        int currentResource = isWarrior ? RPGSyncHandler.clientRage : RPGSyncHandler.clientMana;
        int maxResource = isWarrior ? RPGSyncHandler.clientMaxRage : RPGSyncHandler.clientMaxMana;
        float resourcePercent = currentResource / (float) Math.max(1, maxResource);
        int resourceColor = isWarrior ? 0xCCFF3300 : 0xCC6600CC;
        String resourceLabel = isWarrior ? "Ira" : "MP";
        drawBar(x, y, barWidth, barHeight, 0x99000000);
        drawBar(x, y, (int) (barWidth * resourcePercent), barHeight, resourceColor);
        drawBorder(x, y, barWidth, barHeight, 0xFF888888);
        String resourceText = currentResource + " / " + maxResource + " " + resourceLabel;
        mc.field_71466_p.func_175063_a(resourceText, x + barWidth / 2 - mc.field_71466_p.func_78256_a(resourceText) / 2, y + 2, 0xFFFFFF);
        y += barHeight + 2;

        // ── XP Bar ──
        if (level < 80) {
            // Below level 80 the bar shows progress toward the next level; at 80 or above it is
            // filled gold with a fixed max-level label.
            float xpPercent = Math.min(1.0f, xp / (float) Math.max(1, xpForNext));
            drawBar(x, y, barWidth, barHeight, 0x99000000);
            drawBar(x, y, (int) (barWidth * xpPercent), barHeight, 0xCC00AAFF);
            drawBorder(x, y, barWidth, barHeight, 0xFF888888);
            String xpText = xp + " / " + xpForNext + " XP";
            mc.field_71466_p.func_175063_a(xpText, x + barWidth / 2 - mc.field_71466_p.func_78256_a(xpText) / 2, y + 2, 0xFFFFFF);
        } else {
            drawBar(x, y, barWidth, barHeight, 0x99000000);
            drawBar(x, y, barWidth, barHeight, 0xCCFFD700);
            drawBorder(x, y, barWidth, barHeight, 0xFF888888);
            String maxText = "§eMAX LEVEL §f80/80";
            mc.field_71466_p.func_175063_a(maxText, x + barWidth / 2 - mc.field_71466_p.func_78256_a(maxText) / 2, y + 2, 0xFFFFFF);
        }
    }

    private void drawBar(int x, int y, int width, int height, int color) {
        // Zero or negative widths, such as an empty resource, draw nothing.
        if (width <= 0) {
            return;
        }
        Gui.func_73734_a(x, y, x + width, y + height, color);
    }

    /**
     * Four 1-pixel strips are drawn inside the given rectangle, so the border overlaps the bar's
     * outer pixels rather than enlarging it.
     */
    private void drawBorder(int x, int y, int width, int height, int color) {
        // Top
        Gui.func_73734_a(x, y, x + width, y + 1, color);
        // Bottom
        Gui.func_73734_a(x, y + height - 1, x + width, y + height, color);
        // Left
        Gui.func_73734_a(x, y, x + 1, y + height, color);
        // Right
        Gui.func_73734_a(x + width - 1, y, x + width, y + height, color);
    }
}

/*
 * Client-side quest board with three tabs: quests the player may accept, quests in progress and
 * quests already finished. Quest state lives in two static collections that applyClientSync
 * replaces from synced NBT data, and that call also rebuilds the rows of an open board.
 * rebuildRowButtons filters QuestSystem.QUESTS by availability, tab and scroll window, and adds an
 * info button plus, where an action applies, an action button for each visible quest. A click on
 * an action button repeats the same filtering to find its quest and sends accept, hand-in or
 * abandon through RPGNetwork.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.QuestSystem;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.RPGNetwork;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.lwjgl.input.Mouse;

public class GuiQuestGiver extends GuiScreen {

    private final EntityPlayer player;

    private int tab = 0;
    private int scroll = 0;

    /**
     * Quest id to current progress for active quests, plus ids of finished quests; static, so they
     * outlive any one screen and hold the last synced state for every instance.
     */
    private static Map<String, Integer> clientActive = new HashMap<>();
    private static Set<String> clientCompleted = new HashSet<>();

    /**
     * Replaces both collections from the sync compound: "active" is a list of compounds (NBT type
     * 10), each with an "id" string and a "progress" int, and "completed" is a list of strings
     * (type 8); null data leaves both empty.
     */
    public static void applyClientSync(NBTTagCompound data) {
        clientActive.clear();
        clientCompleted.clear();
        if (data == null) return;
        NBTTagList activeList = data.func_150295_c("active", 10);
        for (int i = 0; i < activeList.func_74745_c(); i++) {
            NBTTagCompound q = activeList.func_150305_b(i);
            clientActive.put(q.func_74779_i("id"), q.func_74762_e("progress"));
        }
        NBTTagList completedList = data.func_150295_c("completed", 8);
        for (int i = 0; i < completedList.func_74745_c(); i++) {
            clientCompleted.add(completedList.func_150307_f(i));
        }
        // An open quest screen shows the new state at once.
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiQuestGiver) {
            ((GuiQuestGiver) Minecraft.func_71410_x().field_71462_r).rebuildRowButtons();
        }
    }

    private static final int PANEL_WIDTH = 320;
    private static final int PANEL_HEIGHT = 200;
    /**
     * Six rows fit between the scroll arrows; with the row id scheme below the highest row id is
     * 100 + 5 * 10 + 1 = 151.
     */
    private static final int VISIBLE_ROWS = 6;
    private static final int ROW_HEIGHT = 22;

    public GuiQuestGiver(EntityPlayer player) {
        super();
        this.player = player;
    }

    /**
     * Id ranges are tabs 1–3, close 99, quest rows 100–499 and scroll 500–501; rebuildRowButtons
     * and the click handler rely on rows being the only ids from 100 to 499.
     */
    private static final int BTN_TAB_AVAILABLE = 1;
    private static final int BTN_TAB_ACTIVE = 2;
    private static final int BTN_TAB_COMPLETED = 3;
    private static final int BTN_CLOSE = 99;
    private static final int BTN_QUEST_BASE = 100;
    private static final int BTN_SCROLL_UP = 500;
    private static final int BTN_SCROLL_DOWN = 501;

    @Override
    public void func_73866_w_() {
        // Clears all buttons and re-adds the fixed ones from the current width and height, then
        // the rows, so each layout pass starts fresh.
        this.field_146292_n.clear();
        int cx = this.field_146294_l / 2;
        int panelY = (this.field_146295_m - PANEL_HEIGHT) / 2;
        int panelX = cx - PANEL_WIDTH / 2;

        this.field_146292_n.add(new GuiButton(BTN_TAB_AVAILABLE, panelX, panelY - 22, 100, 20, "§aDisponibles"));
        this.field_146292_n.add(new GuiButton(BTN_TAB_ACTIVE, panelX + 105, panelY - 22, 100, 20, "§eActivas"));
        this.field_146292_n.add(new GuiButton(BTN_TAB_COMPLETED, panelX + 210, panelY - 22, 110, 20, "§bCompletadas"));

        this.field_146292_n.add(new GuiButton(BTN_SCROLL_UP, panelX + PANEL_WIDTH - 22, panelY + 30, 18, 18, "§f↑"));
        this.field_146292_n.add(new GuiButton(BTN_SCROLL_DOWN, panelX + PANEL_WIDTH - 22, panelY + PANEL_HEIGHT - 48, 18, 18, "§f↓"));
        this.field_146292_n.add(new GuiButton(BTN_CLOSE, cx - 60, panelY + PANEL_HEIGHT + 5, 120, 20, "§cCerrar"));

        rebuildRowButtons();
    }

    private void rebuildRowButtons() {
        // Drops only quest row buttons, leaving tabs, scroll and close in place.
        this.field_146292_n.removeIf(b -> b.field_146127_k >= BTN_QUEST_BASE && b.field_146127_k < BTN_SCROLL_UP);
        int cx = this.field_146294_l / 2;
        int panelY = (this.field_146295_m - PANEL_HEIGHT) / 2;
        int panelX = cx - PANEL_WIDTH / 2;
        int startY = panelY + 30;

        int row = 0;
        int filterIdx = 0;

        for (QuestSystem.Quest q : QuestSystem.QUESTS) {
            // Players who have not chosen a race and class see every quest; once they have chosen,
            // quests QuestSystem reports as unavailable to them are skipped.
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.hasChosenRaceClass() && !QuestSystem.isQuestAvailableForPlayer(player, q)) {
                continue;
            }

            boolean showThis = false;
            String btnText = null;
            int btnAction = -1;

            // Tab 0 shows quests neither active nor completed, tab 1 active ones and tab 2
            // completed ones; a quest id in neither collection appears only on tab 0.
            if (tab == 0) {
                if (!clientActive.containsKey(q.id) && !clientCompleted.contains(q.id)) {
                    showThis = true;
                    btnText = "§a[Aceptar]";
                    btnAction = 0;
                }
            } else if (tab == 1) {
                if (clientActive.containsKey(q.id)) {
                    showThis = true;
                    int progress = clientActive.get(q.id);
                    // A quest whose progress has reached its amount offers hand-in (action 1);
                    // otherwise it offers abandon (action 2).
                    if (progress >= q.amount) {
                        btnText = "§e[Entregar]";
                        btnAction = 1;
                    } else {
                        btnText = "§c[Abandonar]";
                        btnAction = 2;
                    }
                }
            } else if (tab == 2) {
                if (clientCompleted.contains(q.id)) {
                    showThis = true;
                    btnText = "§a[Hecho]";
                    btnAction = -1;
                }
            }

            if (showThis) {
                // filterIdx counts every quest that passes the tab filter, while row counts only
                // those drawn; with scroll 2 the third and later matches fill rows 0 to 5.
                if (filterIdx >= scroll && filterIdx < scroll + VISIBLE_ROWS) {
                    int displayIdx = filterIdx - scroll;
                    int y = startY + displayIdx * ROW_HEIGHT;

                    String label;
                    if (tab == 1) {
                        int progress = clientActive.get(q.id);
                        String progText = q.getProgressText(progress);
                        String statusIcon = progress >= q.amount ? "§a✔" : "§e○";
                        label = statusIcon + " " + q.title + " §7(" + progText + ")";
                    } else if (tab == 2) {
                        label = "§a✔ " + q.title;
                    } else {
                        label = q.getTypeIcon() + " " + q.title;
                    }

                    // Row button ids: base + row * 10 + column (0 = info, 1 = action)
                    int buttonId = BTN_QUEST_BASE + row * 10 + 0;
                    GuiButton infoBtn = new GuiButton(buttonId, panelX + 10, y, 200, 20, label);
                    // Disabled, so the label cannot be clicked; only the action button in the same
                    // row sends anything.
                    infoBtn.field_146124_l = false;
                    this.field_146292_n.add(infoBtn);

                    // Completed quests get no action button because their action stays -1.
                    if (btnText != null && btnAction >= 0) {
                        int actionBtnId = BTN_QUEST_BASE + row * 10 + 1;
                        GuiButton actionBtn = new GuiButton(actionBtnId, panelX + 215, y, 80, 20, btnText);
                        this.field_146292_n.add(actionBtn);
                    }

                    row++;
                }
                filterIdx++;
            }
        }

        // Recolours tab labels after each rebuild: the current tab in its own colour, the others
        // grey.
        for (GuiButton btn : this.field_146292_n) {
            if (btn.field_146127_k == BTN_TAB_AVAILABLE) btn.packedFGColour = tab == 0 ? 0x55FF55 : 0x777777;
            if (btn.field_146127_k == BTN_TAB_ACTIVE) btn.packedFGColour = tab == 1 ? 0xFFAA00 : 0x777777;
            if (btn.field_146127_k == BTN_TAB_COMPLETED) btn.packedFGColour = tab == 2 ? 0x55FFFF : 0x777777;
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == BTN_CLOSE) {
            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();
            return;
        }
        // Changing tab resets the scroll so the new list starts from its first match.
        if (button.field_146127_k == BTN_TAB_AVAILABLE) { tab = 0; scroll = 0; rebuildRowButtons(); return; }
        if (button.field_146127_k == BTN_TAB_ACTIVE) { tab = 1; scroll = 0; rebuildRowButtons(); return; }
        if (button.field_146127_k == BTN_TAB_COMPLETED) { tab = 2; scroll = 0; rebuildRowButtons(); return; }
        if (button.field_146127_k == BTN_SCROLL_UP) { if (scroll > 0) { scroll--; rebuildRowButtons(); } return; }
        // Scroll down has no upper bound; past the end the rebuild finds no matches inside the
        // visible window and shows no rows.
        if (button.field_146127_k == BTN_SCROLL_DOWN) { scroll++; rebuildRowButtons(); return; }

        if (button.field_146127_k >= BTN_QUEST_BASE && button.field_146127_k < BTN_SCROLL_UP) {
            // Decodes the row id scheme, e.g. id 131 gives row (131 - 100) / 10 = 3 and column 1,
            // the action button.
            int row = (button.field_146127_k - BTN_QUEST_BASE) / 10;
            int action = (button.field_146127_k - BTN_QUEST_BASE) % 10;
            // Only column 1 acts; column 0 is the disabled info button.
            if (action == 1) {
                int idx = 0;
                int displayed = 0;
                // Walks the quests with the same availability and tab filters as rebuildRowButtons
                // so that idx reaches row at the quest shown there; if the two filters ever
                // differ, a click acts on a different quest.
                for (QuestSystem.Quest q : QuestSystem.QUESTS) {
                    IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
                    if (rpg != null && rpg.hasChosenRaceClass() && !QuestSystem.isQuestAvailableForPlayer(player, q)) continue;
                    boolean show = false;
                    if (tab == 0) show = !clientActive.containsKey(q.id) && !clientCompleted.contains(q.id);
                    else if (tab == 1) show = clientActive.containsKey(q.id);
                    else if (tab == 2) show = clientCompleted.contains(q.id);

                    if (show) {
                        if (displayed >= scroll && displayed < scroll + VISIBLE_ROWS) {
                            if (idx == row) {
                                // The action is recomputed from the current collections instead of
                                // being read from the button: 0 accept on tab 0, 1 hand-in or 2
                                // abandon on tab 1, nothing on tab 2.
                                int questAction = -1;
                                if (tab == 0) questAction = 0;
                                else if (tab == 1) {
                                    int progress = clientActive.get(q.id);
                                    questAction = progress >= q.amount ? 1 : 2;
                                }
                                if (questAction >= 0) {
                                    // Only the action code and quest id are sent; the local
                                    // collections change only through applyClientSync.
                                    RPGNetwork.sendQuestAction(questAction, q.id);
                                }
                                // Returns at the first matching row, so a click sends at most one
                                // message.
                                return;
                            }
                            idx++;
                        }
                        displayed++;
                    }
                }
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        int cx = this.field_146294_l / 2;
        int panelY = (this.field_146295_m - PANEL_HEIGHT) / 2;
        int panelX = cx - PANEL_WIDTH / 2;

        // Gradient panel with an orange one-pixel outline from drawHollowBox.
        func_73733_a(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xF02A1A0A, 0xF0201408);
        drawHollowBox(panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFFFFAA00);

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        String giverName = "§e§lMisionero";
        // The giver's title follows the player's faction; with no race chosen, or a faction that
        // is neither Horde nor Alliance, the plain name stays.
        if (rpg != null && rpg.hasChosenRaceClass()) {
            int faction = RPGClasses.getFactionForRace(rpg.getRace());
            if (faction == RPGClasses.FACTION_HORDE) {
                giverName = "§e§lOrco Misionero";
            } else if (faction == RPGClasses.FACTION_ALLIANCE) {
                giverName = "§e§lMisionero Humano";
            }
        }
        String title = giverName + " §r- §6" + tabName();
        this.func_73732_a(this.field_146289_q, title, cx, panelY + 12, 0xFFFFFF);

        String subtitle;
        // Any player not in the Alliance, including one without a race yet, is addressed as Horde
        // in the subtitle.
        String factionName = (rpg != null && rpg.hasChosenRaceClass()
                && RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_ALLIANCE)
                ? "Alianza" : "Horda";
        if (tab == 0) subtitle = "§7Misiones disponibles para ti, hermano de la " + factionName + ".";
        else if (tab == 1) subtitle = "§7Tu progreso actual. Vuelve cuando completes el objetivo.";
        else subtitle = "§7Misiones que ya has completado. §a¡Por la " + factionName + "!";
        this.func_73732_a(this.field_146289_q, subtitle, cx, panelY + 22, 0xAAAAAA);

        // The superclass draws all buttons last, quest rows included, on top of the panel and
        // text.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private String tabName() {
        // Tab numbers outside 0–2 give an empty name.
        switch (tab) { case 0: return "Disponibles"; case 1: return "Activas"; case 2: return "Completadas"; default: return ""; }
    }

    /**
     * Draws a one-pixel frame inside the w by h box: top and bottom lines, then left and right
     * lines.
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
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Wheel up scrolls back only while scroll is positive; wheel down always advances,
            // like the scroll-down button.
            if (wheel > 0 && scroll > 0) { scroll--; rebuildRowButtons(); }
            else if (wheel < 0) { scroll++; rebuildRowButtons(); }
        }
    }

    @Override
    public boolean func_73868_f() {
        // Answers the screen's pause query with true.
        return true;
    }
}

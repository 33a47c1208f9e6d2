/*
 * A client screen where an orc or human player picks a skin id, sees its name and a spinning 3D
 * render of themselves, and confirms it. The chosen id lives in previewSkinId until Done, which
 * sends it to the server and at once writes it into the capability and PlayerSkinCache. Each frame
 * copies the preview id into the static clientPreviewSkinId for other client code to read. It goes
 * back to -1 on Back, on Done and in onGuiClosed, so it only holds a real id while the screen is
 * open. Orcs cycle through ids 0-4 and every other race with a race set cycles through 0, 5, 6, 7,
 * where 0 is shown as the account skin. Back and Done both read and clear
 * GuiSelectRaceClass.returnToSelectionAfterCustomization to decide whether to reopen that screen
 * or return to the game.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.client.render.PlayerSkinCache;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.PlayerSkin;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.RPGNetwork;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

/**
 * GuiCharacterCustomization — GUI de personalización de apariencia del personaje.
 *
 * Permite elegir la skin del personaje (orco y humano).
 *
 * El jugador puede previsualizar el cambio de skin en tiempo real.
 *
 * Controles:
 *   - Botones: cambiar variante de skin
 *   - Rueda del mouse: cambiar variante de skin del orco
 *   - Botón "Terminar": confirma la apariencia y envía la skin al servidor
 */
@SideOnly(Side.CLIENT)
public class GuiCharacterCustomization extends GuiScreen {

    /**
     * The capability is looked up on the player again at each use instead of being stored.
     */
    private final EntityPlayer player;

    // Estado de personalización temporal
    private int previewSkinId;
    /**
     * Degrees, growing by 0.05 per millisecond (50 degrees a second) and wrapped to 0-360 only
     * when drawn.
     */
    private float previewRotation = 0f; // Rotación del preview 3D
    /**
     * Set in the constructor, so the first frame's delta covers the time between construction and
     * first draw.
     */
    private long lastTime;

    // Static field to allow the renderer to read the preview skin ID
    public static int clientPreviewSkinId = -1;

    // IDs de botones
    private static final int BTN_BACK = 1;
    private static final int BTN_DONE = 2;
    /**
     * IDs 10-12 mark the three skin controls that updateButtonsState enables or disables together.
     */
    private static final int BTN_SKIN_PREV = 10;
    private static final int BTN_SKIN_NEXT = 11;
    private static final int BTN_SKIN_RANDOM = 12;

    // Panel dimensions
    private static final int PANEL_WIDTH = 280;
    /**
     * panelLeft is width - 280 + 10, so the panel extends 10 px past the right edge. For example,
     * width 427 gives panelLeft 157 and a right edge of 437.
     */
    private static final int PANEL_HEIGHT = 220;

    public GuiCharacterCustomization(EntityPlayer player) {
        this.player = player;
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // The preview starts from the skin already stored, or 0 when the capability is missing.
        this.previewSkinId = rpg != null ? rpg.getSkinId() : 0;
        this.lastTime = System.currentTimeMillis();
    }

    @Override
    public void func_73866_w_() {
        // The list is cleared first because this method runs again whenever the screen is resized,
        // and the buttons would otherwise pile up.
        this.field_146292_n.clear();

        int cx = this.field_146294_l / 2;
        // This uses the same panel formula as the draw method, so the buttons line up with the
        // panel drawn there.
        int panelLeft = this.field_146294_l - PANEL_WIDTH + 10;
        int panelTop = (this.field_146295_m - PANEL_HEIGHT) / 2;

        // ========== CONTROLES DE SKIN (derecha del panel) ==========
        int selectorY = panelTop + 60;

        // Botones prev/next de skin
        this.field_146292_n.add(new GuiButton(BTN_SKIN_PREV, panelLeft + 10, selectorY, 30, 20, "\u00A7f\u2190"));
        // The prev arrow sits at panelLeft + 10 and the next arrow at panelLeft + 220. Both are on
        // row panelTop + 60, which is also where the skin name is drawn, so the name appears
        // between them.
        this.field_146292_n.add(new GuiButton(BTN_SKIN_NEXT, panelLeft + PANEL_WIDTH - 60, selectorY, 30, 20, "\u00A7f\u2192"));
        // The random button is 100 wide and starts 60 px left of the panel center, so its own
        // center is 10 px left of the panel center.
        this.field_146292_n.add(new GuiButton(BTN_SKIN_RANDOM, panelLeft + PANEL_WIDTH / 2 - 60, selectorY + 30, 100, 20, "\u00A7e\u00A7lAleatorio"));

        // ========== BOTONES INFERIORES ==========
        this.field_146292_n.add(new GuiButton(BTN_BACK, cx - 200, this.field_146295_m - 35, 120, 20, "\u00A7c\u00A7l\u2190 Atras"));
        // Both bottom buttons are placed from the screen center and 35 px above the bottom, not
        // relative to the panel.
        this.field_146292_n.add(new GuiButton(BTN_DONE, cx + 80, this.field_146295_m - 35, 120, 20, "\u00A7a\u00A7lTerminar \u2192"));

        // Runs after every rebuild because new buttons start enabled.
        updateButtonsState();
    }

    private void updateButtonsState() {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // Without a capability the method returns early and the skin buttons keep their default
        // enabled state.
        if (rpg == null) return;

        // Raza 2: orco, raza 1: humano
        boolean canChangeSkin = (rpg.getRace() == RPGClasses.RACE_ORC) || (rpg.getRace() == RPGClasses.RACE_HUMAN);
        for (GuiButton b : this.field_146292_n) {
            if (b.field_146127_k == BTN_SKIN_PREV || b.field_146127_k == BTN_SKIN_NEXT || b.field_146127_k == BTN_SKIN_RANDOM) {
                // The skin controls are greyed out for any race other than orc or human.
                b.field_146124_l = canChangeSkin;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Atras
        if (button.field_146127_k == BTN_BACK) {
            // The static preview id is cleared before the screen switch so no preview id outlives
            // this screen.
            clientPreviewSkinId = -1;
            // The flag is cleared as it is read, so it applies to only one return trip. A later
            // open without it being set again closes to the game.
            if (GuiSelectRaceClass.returnToSelectionAfterCustomization) {
                GuiSelectRaceClass.returnToSelectionAfterCustomization = false;
                field_146297_k.func_147108_a(new GuiSelectRaceClass(player));
            } else {
                field_146297_k.func_147108_a(null);
                // Closing with null and then restoring in-game focus hands mouse control back to
                // the game.
                field_146297_k.func_71381_h();
            }
            return;
        }

        // Terminar — enviar skin al servidor
        if (button.field_146127_k == BTN_DONE) {
            clientPreviewSkinId = -1;
            // The packet is sent first. The local writes below make the new skin show right away
            // instead of waiting on the server.
            RPGNetwork.sendSkinSelection(previewSkinId);
            // Local prediction
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            // With no capability, only the packet and the chat message happen.
            if (rpg != null) {
                rpg.setSkinId(previewSkinId);
                // Avisar al cache de cliente para que renderice la nueva skin
                PlayerSkinCache.setSkin(player.func_110124_au(), previewSkinId);
            }
            // The message names the skin through PlayerSkin.getSkinName, the same lookup the panel
            // uses.
            player.func_145747_a(new TextComponentString(
                "\u00A7a\u00A7lSkin actualizado: \u00A7r\u00A7e" + PlayerSkin.getSkinName(previewSkinId)));
            if (GuiSelectRaceClass.returnToSelectionAfterCustomization) {
                GuiSelectRaceClass.returnToSelectionAfterCustomization = false;
                field_146297_k.func_147108_a(new GuiSelectRaceClass(player));
            } else {
                field_146297_k.func_147108_a(null);
                field_146297_k.func_71381_h();
            }
            return;
        }

        // --- Skin controls ---
        if (button.field_146127_k == BTN_SKIN_PREV) {
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            // Prev and next fetch the capability per click and step through the race's list with
            // wraparound.
            previewSkinId = prevValidSkin(previewSkinId, rpg);
        }
        if (button.field_146127_k == BTN_SKIN_NEXT) {
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            previewSkinId = nextValidSkin(previewSkinId, rpg);
        }
        if (button.field_146127_k == BTN_SKIN_RANDOM) {
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.getRace() == RPGClasses.RACE_ORC) {
                // nextInt(4) gives 0-3, so orcs roll 1-4. The coin flip below then forces 0 half
                // the time, so 0 comes up with chance 1/2 and each of 1-4 with 1/8.
                previewSkinId = 1 + field_146297_k.field_71439_g.field_70170_p.field_73012_v.nextInt(4);
            } else if (rpg != null && rpg.getRace() == RPGClasses.RACE_HUMAN) {
                // nextInt(3) gives 0-2, so humans roll 5-7 before the same coin flip.
                previewSkinId = 5 + field_146297_k.field_71439_g.field_70170_p.field_73012_v.nextInt(3);
            } else {
                previewSkinId = 0; // Vanilla para otras razas
            }
            // Decide randomly if we want a vanilla skin
            if (field_146297_k.field_71439_g.field_70170_p.field_73012_v.nextBoolean()) {
                previewSkinId = 0;
            }
        }
    }

    private int nextValidSkin(int current, IRPGCapability rpg) {
        // Returns 0 with no capability or no race. Orcs use 0-4, and any other race uses the human
        // list.
        if (rpg == null || rpg.getRace() == RPGClasses.RACE_NONE) return 0;
        int[] validSkins;
        if (rpg.getRace() == RPGClasses.RACE_ORC) validSkins = new int[]{0, 1, 2, 3, 4};
        else validSkins = new int[]{0, 5, 6, 7};

        for (int i = 0; i < validSkins.length; i++) {
            if (validSkins[i] == current) {
                // Moves one step forward with wraparound: orc 4 gives 0, human 0 gives 5 and human
                // 7 gives 0.
                return validSkins[(i + 1) % validSkins.length];
            }
        }
        // An id missing from the race's list, such as 2 on the human list, resets to 0.
        return 0;
    }

    private int prevValidSkin(int current, IRPGCapability rpg) {
        if (rpg == null || rpg.getRace() == RPGClasses.RACE_NONE) return 0;
        int[] validSkins;
        if (rpg.getRace() == RPGClasses.RACE_ORC) validSkins = new int[]{0, 1, 2, 3, 4};
        else validSkins = new int[]{0, 5, 6, 7};

        for (int i = 0; i < validSkins.length; i++) {
            if (validSkins[i] == current) {
                // Adding the length before the modulo keeps the index non-negative: for orcs at
                // index 0, (0 - 1 + 5) % 5 = 4, so 0 steps back to 4.
                return validSkins[(i - 1 + validSkins.length) % validSkins.length];
            }
        }
        // As with next, an id that is not in the list falls back to 0.
        return 0;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Actualizar rotación del preview
        long now = System.currentTimeMillis();
        long delta = now - lastTime;
        lastTime = now;
        // The rotation is tied to wall-clock time, so the spin speed does not depend on frame
        // rate.
        previewRotation += delta * 0.05f;

        // The default background is drawn first, then the dark gradient over the whole screen.
        this.func_146276_q_();

        int cx = this.field_146294_l / 2;

        // Fondo semi-transparente
        this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 0xCC050505, 0xCC0A0A0A);

        // ========== TÍTULO ==========
        this.func_73732_a(this.field_146289_q, "\u00A7e\u00A7lPersonalizacion de Personaje", cx, 12, 0xFFFFFF);

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg != null && rpg.hasChosenRaceClass()) {
            String sub = "\u00A77" + RPGClasses.getRaceName(rpg.getRace()) + " \u00A77| " + RPGClasses.getClassName(rpg.getCharacterClass());
            // The race and class subtitle appears only once both have been chosen.
            this.func_73732_a(this.field_146289_q, sub, cx, 26, 0xAAAAAA);
        }

        // ========== PANEL DE CONTROLES (derecha) ==========
        int panelLeft = this.field_146294_l - PANEL_WIDTH + 10;
        // Same formula as the button layout, so panel and buttons stay aligned.
        int panelTop = (this.field_146295_m - PANEL_HEIGHT) / 2;

        // Fondo del panel
        this.func_73733_a(panelLeft, panelTop, panelLeft + PANEL_WIDTH, panelTop + PANEL_HEIGHT, 0xF0201408, 0xF02A1A0A);
        // The 1 px border is drawn over the panel's gradient fill.
        drawHollowBox(panelLeft, panelTop, PANEL_WIDTH, PANEL_HEIGHT, 0xFFFFAA00);

        this.func_73732_a(this.field_146289_q, "\u00A76\u00A7lPersonalizacion", panelLeft + PANEL_WIDTH / 2, panelTop + 10, 0xFFFFFF);

        // ========== SKIN SELECTOR
        int selectorY = panelTop + 35;
        this.func_73732_a(this.field_146289_q, "\u00A7aSkin del personaje", panelLeft + PANEL_WIDTH / 2, selectorY, 0xFFFFFF);

        String skinName = PlayerSkin.getSkinName(previewSkinId);
        this.func_73732_a(this.field_146289_q, "\u00A7e\u00A7l" + skinName, panelLeft + PANEL_WIDTH / 2, selectorY + 25, 0xFFFFAA00);

        if (rpg != null && rpg.getRace() == RPGClasses.RACE_HUMAN) {
            this.func_73732_a(this.field_146289_q, "\u00A7aSkin de humano seleccionado", panelLeft + PANEL_WIDTH / 2, selectorY + 80, 0x55FF55);
            // Human ids 5-7 are shown as #1-#3 through id - 5 + 1, for example 6 gives #2.
            this.func_73732_a(this.field_146289_q, "\u00A77" + (previewSkinId == 0 ? "Usa el skin de tu cuenta de Minecraft" : "Textura humana #" + (previewSkinId - 5 + 1)), panelLeft + PANEL_WIDTH / 2, selectorY + 92, 0xAAAAAA);
        } else if (rpg != null && rpg.getRace() == RPGClasses.RACE_ORC) {
            this.func_73732_a(this.field_146289_q, "\u00A7aSkin de orco seleccionado", panelLeft + PANEL_WIDTH / 2, selectorY + 80, 0x55FF55);
            // Orc ids 1-4 are shown as the id itself.
            this.func_73732_a(this.field_146289_q, "\u00A77" + (previewSkinId == 0 ? "Usa el skin de tu cuenta de Minecraft" : "Textura orco #" + previewSkinId), panelLeft + PANEL_WIDTH / 2, selectorY + 92, 0xAAAAAA);
        }

        // Comunicar a los renderers qué skin ID está siendo mostrado (para el preview 3D)
        clientPreviewSkinId = previewSkinId;

        // ========== PREVIEW 3D ==========
        int previewX = this.field_146294_l / 2; // Centered
        // The render origin is 60 px below the screen center, and the scale of 80 means 80 GUI px
        // per model unit.
        int previewY = (this.field_146295_m / 2) + 60;
        float previewScale = 80f;

        drawPlayerPreview(previewX, previewY, previewScale);

        // super draws the buttons last, so they sit above the preview.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Renderiza al jugador en 3D con la rotación del preview.
     */
    private void drawPlayerPreview(int x, int y, float scale) {
        // The matrix push here is paired with the pop below, so the preview's transforms do not
        // affect the rest of the GUI.
        GlStateManager.func_179142_g();
        RenderHelper.func_74519_b();
        GlStateManager.func_179094_E();

        GlStateManager.func_179109_b((float) x, (float) y, 50.0F);
        // After the 180 degree turn about Z, the net scale is +scale in x and -scale in y, so the
        // model's up points up the screen (GUI y grows downward).
        GlStateManager.func_179152_a(-scale, scale, scale);
        GlStateManager.func_179114_b(180.0F, 0.0F, 0.0F, 1.0F);
        // Vertices are first tilted 10 degrees about X and then spun about the vertical axis by
        // the accumulated rotation.
        GlStateManager.func_179114_b(previewRotation % 360.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(-10.0F, 1.0F, 0.0F, 0.0F);

        GlStateManager.func_179126_j();
        // The negative scale factor mirrors the geometry and reverses face winding. Culling is
        // switched off for the draw and back on after it.
        GlStateManager.func_179129_p();

        // Renderizar al jugador con el renderer de jugador por defecto
        try {
            RenderManager rm = Minecraft.func_71410_x().func_175598_ae();
            // Uses the renderer registered under the "default" skin type. Nothing is drawn if it
            // is absent or the player is not a client player.
            RenderPlayer rp = rm.getSkinMap().get("default");
            if (rp != null && player instanceof AbstractClientPlayer) {
                // The player is drawn at the transformed origin with zero yaw and partial ticks.
                rp.func_76986_a((AbstractClientPlayer) player, 0.0, 0.0, 0.0, 0.0F, 0.0F);
            }
        } catch (Exception e) {
            // A render exception is printed and swallowed, so the GL state reset below still runs
            // and the screen stays open.
            e.printStackTrace();
        }

        GlStateManager.func_179089_o();
        GlStateManager.func_179097_i();
        GlStateManager.func_179121_F();
        RenderHelper.func_74518_a();
        GlStateManager.func_179119_h();
        // The colour is reset to opaque white so tints from the model render do not carry over.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /**
     * Dibuja un rectángulo hueco (solo bordes).
     */
    private void drawHollowBox(int x, int y, int w, int h, int color) {
        // The end coordinates are inclusive, hence w - 1 and h - 1. A 280-wide box spans x to x +
        // 279.
        func_73730_a(x, x + w - 1, y, color);
        func_73730_a(x, x + w - 1, y + h - 1, color);
        func_73728_b(x, y, y + h - 1, color);
        func_73728_b(x + w - 1, y, y + h - 1, color);
    }

    @Override
    public void func_146274_d() throws IOException {
        // super runs first so the default mouse handling, including button clicks, still happens.
        super.func_146274_d();
        // Rueda del mouse cambia variante de skin
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            // Only race 2 reacts to the wheel. Up steps to the next skin of the race and down to
            // the previous one, as the arrow buttons do.
            if (rpg != null && rpg.getRace() == RPGClasses.RACE_ORC) {
                if (wheel > 0) {
                    previewSkinId = nextValidSkin(previewSkinId, rpg);
                } else {
                    previewSkinId = prevValidSkin(previewSkinId, rpg);
                }
            }
        }
    }

    @Override
    public void func_146281_b() {
        // This runs however the screen closes, including Escape, so the static preview id never
        // stays set afterwards.
        clientPreviewSkinId = -1;
        super.func_146281_b();
    }

    @Override
    public boolean func_73868_f() {
        // Returning true pauses a single-player game while the screen is open.
        return true;
    }
}

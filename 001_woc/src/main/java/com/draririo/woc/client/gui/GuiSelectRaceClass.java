/*
 * Lets the player pick a faction, then a race from that faction, then a class that race allows, as
 * a stepwise screen driven by three selection fields. Each click in func_146284_a updates those
 * fields and calls func_73866_w_ again, which clears and rebuilds the button list so labels and
 * enabled states follow the current step. The draw method reads the same fields for titles, step
 * text and descriptions. It also spins a 3D player preview whose skin id it writes into
 * GuiCharacterCustomization.clientPreviewSkinId, and the closing method resets that id to -1.
 * Confirming sends race and class through RPGNetwork, applies them and the derived HP and mana to
 * the local capability, and prints a summary, while "Personalizar" stores the race before opening
 * the customization screen.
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
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * GUI customizada para seleccionar Faccion (Alianza/Horda), Raza y Clase.
 */
@SideOnly(Side.CLIENT)
public class GuiSelectRaceClass extends GuiScreen {

    /**
     * The three selections form a chain: faction gates which race button exists, race gates the
     * class buttons and customize, and class gates confirm; the click handler resets later links
     * when an earlier one changes.
     */
    private int selectedFaction = RPGClasses.FACTION_NONE;
    private int selectedRace = RPGClasses.RACE_NONE;
    private int selectedClass = RPGClasses.CLASS_NONE;

    /** Flag estatico para volver al selector despues de la personalizacion */
    public static boolean returnToSelectionAfterCustomization = false;

    /**
     * Button ids are matched in func_146284_a, so they must stay unique; any new id from 30 to 99
     * not caught by an earlier branch would be read as a class click.
     */
    private static final int BTN_FACTION_ALLIANCE = 1;
    private static final int BTN_FACTION_HORDE = 2;
    private static final int BTN_RACE_HUMAN = 10;
    private static final int BTN_RACE_ORC = 11;
    // Rango bajo para botones de clase: 30 + classId (31-40)
    private static final int BTN_CLASS_BASE = 30;
    // Rango alto para acciones especiales (nunca colisiona con classId+30)
    private static final int BTN_CONFIRM_CLASS = 100;
    /**
     * These sit at or above 100, outside the class range checked in the click handler, so
     * subtracting BTN_CLASS_BASE never turns them into a class id.
     */
    private static final int BTN_CUSTOMIZE = 200;
    private static final int BTN_BACK = 201;

    private final EntityPlayer player;
    /**
     * Degrees accumulated from wall-clock time; it grows without bound and is only reduced modulo
     * 360 when drawPlayerPreview uses it.
     */
    private float previewRotation = 0f;
    /**
     * Set at construction so the first frame's delta is the time since the screen was created.
     */
    private long lastTime;

    public GuiSelectRaceClass(EntityPlayer player) {
        this.player = player;
        this.lastTime = System.currentTimeMillis();

        // Si ya tiene raza/clase elegida (o elegida antes de "Personalizar"), precargar
        IRPGCapability cap = player.getCapability(RPGCapability.CAPABILITY, null);
        // Preloads when the choice is finished or when a race was stored earlier by the customize
        // button, which leaves hasChosenRaceClass false; in that case the class may still be
        // CLASS_NONE, and the faction is always derived from the race.
        if (cap != null && (cap.hasChosenRaceClass() || cap.getRace() != RPGClasses.RACE_NONE)) {
            this.selectedRace = cap.getRace();
            this.selectedClass = cap.getCharacterClass();
            this.selectedFaction = RPGClasses.getFactionForRace(selectedRace);
        }
    }

    @Override
    public void func_73866_w_() {
        // Cleared first because every click calls this method again; without it each rebuild would
        // add a second copy of every button.
        this.field_146292_n.clear();

        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;

        // === BOTONES DE FACCION ===
        int factionY = 35;
        // Both faction buttons always exist; Alliance spans cx-200 to cx-70 and Horde cx+70 to
        // cx+200, leaving a 140-pixel centre gap for the preview.
        this.field_146292_n.add(new GuiButton(BTN_FACTION_ALLIANCE, cx - 200, factionY, 130, 20,
                (selectedFaction == RPGClasses.FACTION_ALLIANCE ? "\u00a7e\u00a7l> " : "") + "\u00a79Alianza"));
        this.field_146292_n.add(new GuiButton(BTN_FACTION_HORDE, cx + 70, factionY, 130, 20,
                (selectedFaction == RPGClasses.FACTION_HORDE ? "\u00a7e\u00a7l> " : "") + "\u00a7cHorda"));

        // === BOTONES DE RAZA (segun faccion) ===
        if (selectedFaction == RPGClasses.FACTION_ALLIANCE) {
            String humanLabel = (selectedRace == RPGClasses.RACE_HUMAN ? "\u00a7e\u00a7l> " : "") + "\u00a7fHumano";
            this.field_146292_n.add(new GuiButton(BTN_RACE_HUMAN, cx - 200, cy - 40, 130, 22, humanLabel));
        } else if (selectedFaction == RPGClasses.FACTION_HORDE) {
            String orcLabel = (selectedRace == RPGClasses.RACE_ORC ? "\u00a7e\u00a7l> " : "") + "\u00a7aOrco";
            this.field_146292_n.add(new GuiButton(BTN_RACE_ORC, cx + 70, cy - 40, 130, 22, orcLabel));
        }

        // === BOTONES DE CLASE (cuando hay raza elegida) ===
        if (selectedRace != RPGClasses.RACE_NONE) {
            // Names and ids are index-aligned, so name i has class id i+1 and button id 30 + id;
            // for example "Mago" at index 7 is class 8 and button 38.
            String[] classNames = {"Guerrero", "Paladin", "Cazador", "Picaro",
                    "Sacerdote", "Cab. Muerte", "Chaman", "Mago", "Brujo", "Druida"};
            int[] classIds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            int classY1 = this.field_146295_m - 90;
            int classY2 = this.field_146295_m - 65;
            int classBtnWidth = 90;
            // Five 90-pixel buttons plus four 4-pixel gaps make 466 pixels, so startX = cx - 233
            // centres the row; with a width of 854, cx is 427 and startX is 194.
            int totalRowWidth = 5 * classBtnWidth + 4 * 4;
            int startX = cx - totalRowWidth / 2;

            for (int i = 0; i < 10; i++) {
                // Indexes 0-4 fill the first row and 5-9 the second; for i = 7, col is 2 and row
                // is 1, giving x = startX + 188 and y = height - 65.
                int col = i % 5;
                int row = i / 5;
                int x = startX + col * (classBtnWidth + 4);
                int y = (row == 0) ? classY1 : classY2;
                String label = classNames[i];

                boolean available = RPGClasses.isClassAvailableForRace(selectedRace, classIds[i]);
                // An unavailable class gets a strike prefix and never the selection prefix, even
                // if selectedClass matches it.
                if (!available) {
                    label = "\u00a78\u00a7m" + label;
                } else if (selectedClass == classIds[i]) {
                    label = "\u00a7e\u00a7l> " + label;
                }

                // ID de boton: BTN_CLASS_BASE + classId (31-40), sin overlap con BTN_CUSTOMIZE/BACK
                GuiButton btn = new GuiButton(BTN_CLASS_BASE + classIds[i], x, y, classBtnWidth, 20, label);
                // Unavailable classes are added with field_146124_l false; the click handler still
                // rechecks availability before accepting a class.
                btn.field_146124_l = available;
                this.field_146292_n.add(btn);
            }
        }

        // === BOTONES DE ACCION ===
        int bottomY = this.field_146295_m - 30;

        // Back
        this.field_146292_n.add(new GuiButton(BTN_BACK, 20, bottomY, 120, 20, "\u00a7c\u00a7l\u2190 Atras"));

        // Personalizar (solo cuando hay raza elegida)
        GuiButton customizeBtn = new GuiButton(BTN_CUSTOMIZE, this.field_146294_l - 140, bottomY, 120, 20,
                "\u00a7e\u00a7lPersonalizar \u2192");
        // Customize and confirm are always added; only field_146124_l changes with the current
        // selections.
        customizeBtn.field_146124_l = (selectedRace != RPGClasses.RACE_NONE);
        this.field_146292_n.add(customizeBtn);

        // Confirmar Clase (solo cuando hay clase elegida)
        GuiButton confirmBtn = new GuiButton(BTN_CONFIRM_CLASS, cx - 90, bottomY, 180, 20,
                "\u00a7a\u00a7lConfirmar y Comenzar");
        confirmBtn.field_146124_l = (selectedClass != RPGClasses.CLASS_NONE);
        this.field_146292_n.add(confirmBtn);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Picking a faction clears race and class, since the races shown and the classes allowed
        // depend on it.
        if (button.field_146127_k == BTN_FACTION_ALLIANCE) {
            selectedFaction = RPGClasses.FACTION_ALLIANCE;
            selectedRace = RPGClasses.RACE_NONE;
            selectedClass = RPGClasses.CLASS_NONE;
            func_73866_w_();
        } else if (button.field_146127_k == BTN_FACTION_HORDE) {
            selectedFaction = RPGClasses.FACTION_HORDE;
            selectedRace = RPGClasses.RACE_NONE;
            selectedClass = RPGClasses.CLASS_NONE;
            func_73866_w_();
        } else if (button.field_146127_k == BTN_RACE_HUMAN) {
            // The class is kept here; faction changes already clear it, so a kept class was chosen
            // under the same faction.
            selectedRace = RPGClasses.RACE_HUMAN;
            func_73866_w_();
        } else if (button.field_146127_k == BTN_RACE_ORC) {
            selectedRace = RPGClasses.RACE_ORC;
            func_73866_w_();
        } else if (button.field_146127_k == BTN_BACK) {
            // Back undoes one step: it clears the class first, then race and faction together, and
            // only when both are empty passes null to func_147108_a and calls func_71381_h.
            if (selectedClass != RPGClasses.CLASS_NONE) {
                selectedClass = RPGClasses.CLASS_NONE;
                func_73866_w_();
            } else if (selectedRace != RPGClasses.RACE_NONE) {
                selectedRace = RPGClasses.RACE_NONE;
                selectedFaction = RPGClasses.FACTION_NONE;
                func_73866_w_();
            } else {
                this.field_146297_k.func_147108_a(null);
                this.field_146297_k.func_71381_h();
            }
        } else if (button.field_146127_k == BTN_CUSTOMIZE && selectedRace != RPGClasses.RACE_NONE) {
            // Guardar raza (y clase si ya hay una) en la capability
            IRPGCapability cap = player.getCapability(RPGCapability.CAPABILITY, null);
            // The class is stored only if one is chosen and hasChosenRaceClass is left alone, so
            // the constructor's race check restores this state when the selector is reopened.
            if (cap != null) {
                cap.setRace(selectedRace);
                if (selectedClass != RPGClasses.CLASS_NONE) {
                    cap.setCharacterClass(selectedClass);
                }
            }
            // Abrir GUI de personalizacion con flag para volver aqui
            returnToSelectionAfterCustomization = true;
            this.field_146297_k.func_147108_a(new GuiCharacterCustomization(player));
        } else if (button.field_146127_k >= BTN_CLASS_BASE && button.field_146127_k < BTN_CONFIRM_CLASS) {
            // Recovers the class id from the button id, e.g. button 38 gives class 8.
            int clickedClass = button.field_146127_k - BTN_CLASS_BASE;

            // Verificar disponibilidad
            if (!RPGClasses.isClassAvailableForRace(selectedRace, clickedClass)) {
                // The reason is sent to the player and the selection stays unchanged, with no
                // rebuild.
                player.func_145747_a(new TextComponentString(
                        RPGClasses.getClassUnavailableReason(selectedRace, clickedClass)));
                return;
            }

            selectedClass = clickedClass;
            func_73866_w_();
        } else if (button.field_146127_k == BTN_CONFIRM_CLASS && selectedClass != RPGClasses.CLASS_NONE) {
            // Enviar seleccion al servidor
            RPGNetwork.sendSelection(null, selectedRace, selectedClass);

            // Aplicar localmente
            IRPGCapability cap = player.getCapability(RPGCapability.CAPABILITY, null);
            if (cap != null) {
                cap.setRace(selectedRace);
                cap.setCharacterClass(selectedClass);
                cap.setChosenRaceClass(true);

                // Each maximum is the level-based base times the class multiplier, truncated by
                // the int cast; for example, a base of 100 with a multiplier of 1.25 gives 125.
                int baseHp = RPGCapability.calculateMaxHp(cap.getLevel());
                int baseMana = RPGCapability.calculateMaxMana(cap.getLevel());
                cap.setMaxHp((int) (baseHp * RPGClasses.getHpMultiplier(selectedClass)));
                cap.setMaxMana((int) (baseMana * RPGClasses.getManaMultiplier(selectedClass)));

                // The new max HP is written to the attribute from func_110148_a via func_111128_a,
                // then passed to func_70606_j, so both use the same value.
                player.func_110148_a(SharedMonsterAttributes.field_111267_a)
                        .func_111128_a(cap.getMaxHp());
                player.func_70606_j(cap.getMaxHp());

                // El skin elegido en "Personalizar" llega al servidor ahora que conoce la raza;
                // si era de otra raza no se guarda
                if (!PlayerSkin.isValidForRace(cap.getSkinId(), selectedRace)) {
                    // A skin chosen for another race is dropped both in the capability and in
                    // PlayerSkinCache under the player's func_110124_au key; only a non-zero skin
                    // is sent on.
                    cap.setSkinId(0);
                    PlayerSkinCache.setSkin(player.func_110124_au(), 0);
                }
                if (cap.getSkinId() != 0) {
                    RPGNetwork.sendSkinSelection(cap.getSkinId());
                }
            }

            // Cerrar GUI
            this.field_146297_k.func_147108_a(null);
            this.field_146297_k.func_71381_h();

            // Mensaje de bienvenida
            player.func_145747_a(new TextComponentString(
                    "\u00a76\u00a7l========================================"));
            player.func_145747_a(new TextComponentString(
                    "\u00a7e\u00a7l  Bienvenido a WOC - World of Craft!"));
            // For a preloaded state this faction came from getFactionForRace in the constructor.
            player.func_145747_a(new TextComponentString(
                    "\u00a77  Faccion: " + RPGClasses.getFactionName(selectedFaction)));
            player.func_145747_a(new TextComponentString(
                    "\u00a77  Raza: " + RPGClasses.getRaceName(selectedRace)));
            player.func_145747_a(new TextComponentString(
                    "\u00a77  Clase: " + RPGClasses.getClassName(selectedClass)));
            player.func_145747_a(new TextComponentString(
                    "\u00a77  HP: \u00a7c" + (int) player.func_110138_aP()));
            player.func_145747_a(new TextComponentString(
                    "\u00a77  Mana: \u00a7b" + (cap != null ? cap.getMaxMana() : 0)));
            player.func_145747_a(new TextComponentString(
                    "\u00a76\u00a7l========================================"));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Rotation follows elapsed milliseconds rather than frames: 0.05 degrees per millisecond
        // is 50 degrees per second, about 7.2 seconds per turn.
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastTime;
        lastTime = currentTime;
        previewRotation += deltaTime * 0.05f;

        // Fondo oscuro semi-transparente
        this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 0xE6000000, 0xE60A0A14);

        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;

        // Titulo Alianza
        String allianceTitle = (selectedFaction == RPGClasses.FACTION_ALLIANCE) ? "\u00a7e\u00a7lALIANZA" : "\u00a79Alianza";
        // The titles at cx-135 and cx+135 sit over the faction buttons' centres, since cx-200+65 =
        // cx-135.
        this.func_73732_a(this.field_146289_q, allianceTitle, cx - 135, 20, 0xFFFFFF);

        // Titulo Horda
        String hordeTitle = (selectedFaction == RPGClasses.FACTION_HORDE) ? "\u00a7e\u00a7lHORDA" : "\u00a7cHorda";
        this.func_73732_a(this.field_146289_q, hordeTitle, cx + 135, 20, 0xFFFFFF);

        // Linea divisoria vertical
        this.func_73728_b(cx, 60, this.field_146295_m - 100, 0x55FFA500);

        // Instrucciones segun paso
        String stepText;
        // The prompt follows the chain order, so it always names the first selection that is still
        // missing.
        if (selectedFaction == RPGClasses.FACTION_NONE) {
            stepText = "\u00a7e\u00a7lElige tu Faccion";
        } else if (selectedRace == RPGClasses.RACE_NONE) {
            stepText = "\u00a7e\u00a7lElige tu Raza";
        } else if (selectedClass == RPGClasses.CLASS_NONE) {
            stepText = "\u00a7e\u00a7lElige tu Clase";
        } else {
            stepText = "\u00a7a\u00a7lListo! Pulsa Confirmar";
        }
        this.func_73732_a(this.field_146289_q, stepText, cx, this.field_146295_m - 110, 0xFFFFFF);

        // === PREVIEW 3D DEL JUGADOR ===
        // Fijar skinId de preview ANTES de renderizar
        IRPGCapability previewCap = player.getCapability(RPGCapability.CAPABILITY, null);
        // A stored skin id wins; 0 means none, and then the race picks 1 for orc or 5 for human,
        // staying 0 with no race; recomputing every frame makes the preview follow race clicks at
        // once.
        int previewSkinId = (previewCap != null) ? previewCap.getSkinId() : 0;
        if (previewSkinId == 0) {
            // Skin por defecto segun raza cuando aun no hay skin guardada
            if (selectedRace == RPGClasses.RACE_ORC) {
                previewSkinId = 1;
            } else if (selectedRace == RPGClasses.RACE_HUMAN) {
                previewSkinId = 5;
            }
        }
        GuiCharacterCustomization.clientPreviewSkinId = previewSkinId;

        // The preview is centred horizontally, 30 pixels below the middle, at scale 70.
        drawPlayerPreview(cx, cy + 30, 70);

        // === INFO DE RAZA SELECCIONADA (debajo del titulo) ===
        if (selectedRace != RPGClasses.RACE_NONE) {
            String raceInfo = "\u00a77" + RPGClasses.getRaceName(selectedRace) + " - " + RPGClasses.getRaceDescription(selectedRace);
            this.func_73732_a(this.field_146289_q, raceInfo, cx, cy - 70, 0xFFFFFF);
        }

        // === DESCRIPCION DE CLASE SELECCIONADA ===
        if (selectedClass != RPGClasses.CLASS_NONE) {
            // Drawn 12 pixels below the race line at cy - 70, so both lines show when a class is
            // chosen.
            int descY = cy - 58;
            String classDesc = "\u00a77" + RPGClasses.getClassName(selectedClass) + " - " + RPGClasses.getClassDescription(selectedClass);
            this.func_73732_a(this.field_146289_q, classDesc, cx, descY, 0xAAAAAA);
        }

        // The superclass draws last, so its output lands on top of the background, text and
        // preview.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawPlayerPreview(int x, int y, float size) {
        GlStateManager.func_179142_g();
        RenderHelper.func_74519_b();

        // The pushed matrix is popped after rendering, so the translate, mirrored scale and three
        // rotations below stay confined to the preview.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, 50.0F);
        GlStateManager.func_179152_a(-size, size, size);
        GlStateManager.func_179114_b(180.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179114_b(previewRotation % 360f, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(-10f, 1.0F, 0.0F, 0.0F);

        GlStateManager.func_179126_j();
        GlStateManager.func_179129_p();

        // Render failures are printed and swallowed, so the GL state restoration after this block
        // still runs.
        try {
            RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
            // Only the "default" entry of getSkinMap is used; if it is missing or the player is
            // not an AbstractClientPlayer, nothing is drawn.
            RenderPlayer render = renderManager.getSkinMap().get("default");

            if (render != null && this.player instanceof AbstractClientPlayer) {
                render.func_76986_a((AbstractClientPlayer) this.player, 0.0, 0.0, 0.0, 0.0f, 0.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restores state after the render and pops the matrix, and the final colour reset to
        // opaque white keeps later GUI drawing from being tinted.
        GlStateManager.func_179089_o();
        GlStateManager.func_179097_i();
        GlStateManager.func_179121_F();

        RenderHelper.func_74518_a();
        GlStateManager.func_179119_h();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Al cerrar la GUI, limpiar el skinId de preview */
    @Override
    public void func_146281_b() {
        // The preview id that the draw method sets each frame is reset to -1 when the screen
        // closes.
        GuiCharacterCustomization.clientPreviewSkinId = -1;
        super.func_146281_b();
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }
}

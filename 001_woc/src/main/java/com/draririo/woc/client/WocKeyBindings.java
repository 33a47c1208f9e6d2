/*
 * Client-only key handling for the mod. init creates and registers ten spell-slot keys on the
 * number row, plus map, character-sheet and four camera keys, all in one category. The static key
 * handler, found automatically through the subscriber annotation, turns presses into action-bar
 * casts, GUI screens or WoWCamera calls. init must run before the first key event, because the
 * handler reads these fields.
 */
package com.draririo.woc.client;

import com.draririo.woc.client.camera.WoWCamera;
import com.draririo.woc.client.gui.ActionBarHUD;
import com.draririo.woc.client.gui.GuiCharacterSheet;
import com.draririo.woc.client.gui.GuiWorldMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * These annotations keep the class on the client and register its static handler with Forge
 * without an explicit register call.
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(value = Side.CLIENT)
public class WocKeyBindings {

    private static final String CATEGORY = "WOC - World of Craft";

    public static KeyBinding[] spellKeys;
    public static KeyBinding mapKey;
    public static KeyBinding characterSheetKey;
    public static KeyBinding cameraToggleKey;
    public static KeyBinding cameraZoomIn;
    public static KeyBinding cameraZoomOut;
    public static KeyBinding cameraReset;

    public static void init() {
        // Slot indexes 0 to 9 line up with the action-bar slots passed to ActionBarHUD.castSlot.
        spellKeys = new KeyBinding[10];
        // LWJGL key codes for 1..9 and 0
        int[] keys = {2, 3, 4,
                       5, 6, 7,
                       8, 9, 10,
                       11}; // 0 = slot 10 (after 9)
        for (int i = 0; i < 10; i++) {
            // The names follow the printed digit: i = 0 becomes woc.spell1, and i = 9, the 0 key,
            // becomes woc.spell0.
            String name = (i == 9) ? "woc.spell0" : "woc.spell" + (i + 1);
            spellKeys[i] = new KeyBinding(name, keys[i], CATEGORY);
            ClientRegistry.registerKeyBinding(spellKeys[i]);
        }

        // LWJGL key codes: M, C, V, =, -, R
        mapKey = new KeyBinding("woc.map", 50, CATEGORY);
        characterSheetKey = new KeyBinding("woc.character_sheet", 46, CATEGORY);
        cameraToggleKey = new KeyBinding("woc.camera_toggle", 47, CATEGORY);
        cameraZoomIn = new KeyBinding("woc.camera_zoom_in", 13, CATEGORY);
        cameraZoomOut = new KeyBinding("woc.camera_zoom_out", 12, CATEGORY);
        cameraReset = new KeyBinding("woc.camera_reset", 19, CATEGORY);

        ClientRegistry.registerKeyBinding(mapKey);
        ClientRegistry.registerKeyBinding(characterSheetKey);
        ClientRegistry.registerKeyBinding(cameraToggleKey);
        ClientRegistry.registerKeyBinding(cameraZoomIn);
        ClientRegistry.registerKeyBinding(cameraZoomOut);
        ClientRegistry.registerKeyBinding(cameraReset);

        // The count in this message is 10 spell keys plus the 6 named bindings.
        System.out.println("[WOC] Keybindings registrados (16 teclas).");
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        for (int i = 0; i < 10; i++) {
            // Each check consumes one queued press of that binding. The return means only the
            // lowest pressed slot casts, and the map and camera checks are skipped for this event.
            if (spellKeys[i].func_151468_f()) {
                ActionBarHUD.castSlot(i);
                return;
            }
        }

        if (mapKey.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            // Opening a screen needs a player in a world, so presses on the title screen do
            // nothing.
            if (mc.field_71439_g != null) {
                mc.func_147108_a(new GuiWorldMap(mc.field_71439_g));
            }
        }
        
        // If both keys are pressed in one event, this screen replaces the map opened just above.
        if (characterSheetKey.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g != null) {
                mc.func_147108_a(new GuiCharacterSheet(mc.field_71439_g));
            }
        }
        
        if (cameraToggleKey.func_151468_f()) {
            // Turning the camera on saves the current view mode, and turning it off restores that
            // mode.
            WoWCamera.toggleEnabled();
        }
        
        if (cameraZoomIn.func_151468_f()) {
            // Zoom moves the distance by 0.5, kept within 2 to 15; for example, 4.0 becomes 3.5.
            WoWCamera.zoomIn();
        }
        
        if (cameraZoomOut.func_151468_f()) {
            WoWCamera.zoomOut();
        }
        
        if (cameraReset.func_151468_f()) {
            // Reset puts the distance back to 4 and aims the camera yaw along the player's yaw.
            WoWCamera.reset();
        }
    }
}

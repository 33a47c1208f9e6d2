package com.draririo.woc.client.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

/**
 * Camara tipo WotLK - Third Person Over-The-Shoulder.
 *
 * TOGGLE: Presiona V para activar/desactivar la camara WotLK
 * Cuando esta ACTIVA:
 *  - El mouse controla la camara
 *  - Al moverse, el personaje gira hacia donde apunta la camara
 *  - MAS/MENOS para zoom
 *  - R para resetear
 *
 * Cuando esta DESACTIVADA:
 *  - Camara normal del juego (primera persona / tercera persona original)
 */
@SideOnly(Side.CLIENT)
public class WoWCamera {

    /**
     * All state is static, so every instance and the static helpers share one camera.
     */
    private static boolean enabled = false;

    /**
     * Kept within MIN_DISTANCE..MAX_DISTANCE by zoomIn and zoomOut. reset returns it to 4.0.
     */
    private static double distance = 4.0;
    private static final double MIN_DISTANCE = 2.0;
    private static final double MAX_DISTANCE = 15.0;

    private static float cameraYaw = 0.0f;
    private static float cameraPitch = 0.0f;

    private static int lastMouseX = 0;
    private static int lastMouseY = 0;
    private static boolean mouseInitialized = false;
    private static int previousView = 0;

    public static void toggleEnabled() {
        enabled = !enabled;
        Minecraft mc = Minecraft.func_71410_x();
        // The view in use before enabling (first or third person) comes back when disabling.
        if (enabled) previousView = mc.field_71474_y.field_74320_O;
        else mc.field_71474_y.field_74320_O = previousView;
        if (mc.field_71439_g != null) {
            // Starting from the player's current view avoids a jump when switching either way.
            // Clearing mouseInitialized makes the next tick only set a baseline. None of this
            // happens without a player.
            cameraYaw = mc.field_71439_g.field_70177_z;
            cameraPitch = mc.field_71439_g.field_70125_A;
            mouseInitialized = false;
            mc.field_71439_g.func_145747_a(new TextComponentString(
                enabled ? "\u00a7aCamara WotLK activada (V para desactivar, +/- para zoom, mouse para mirar)"
                        : "\u00a7cCamara WotLK desactivada"
            ));
        }
    }

    public static void zoomIn() {
        // Steps of 0.5: from the default 4.0, four zoom-ins reach the 2.0 floor and 22 zoom-outs
        // reach the 15.0 cap.
        distance = Math.max(MIN_DISTANCE, distance - 0.5);
    }

    public static void zoomOut() {
        distance = Math.min(MAX_DISTANCE, distance + 0.5);
    }

    public static void reset() {
        distance = 4.0;
        cameraYaw = 0;
        // Pitch levels to 0 while yaw follows the player. With no player, yaw stays 0.
        cameraPitch = 0;
        if (Minecraft.func_71410_x().field_71439_g != null) {
            cameraYaw = Minecraft.func_71410_x().field_71439_g.field_70177_z;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static double getDistance() {
        return distance;
    }

    public static float getCameraYaw() {
        return cameraYaw;
    }

    public static float getCameraPitch() {
        return cameraPitch;
    }

    /**
     * Lee la posicion del mouse con Mouse.getX()/Mouse.getY() en cada tick
     * y calcula el delta respecto al tick anterior, tras el que el cursor vuelve al centro.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (!enabled) return;
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        if (mc.field_71462_r != null || !Mouse.isGrabbed()) {
            mouseInitialized = false;
            return;
        }

        int curX = Mouse.getX();
        int curY = Mouse.getY();

        // The first tracked tick, also after a screen or a released mouse, only records a
        // baseline, so the view does not jump by wherever the cursor was.
        if (!mouseInitialized) {
            lastMouseX = curX;
            lastMouseY = curY;
            mouseInitialized = true;
            return;
        }

        int dx = curX - lastMouseX;
        int dy = curY - lastMouseY;
        // The grabbed cursor stops at the window's edge, so after each reading it goes back to the
        // middle, which is the next baseline.
        lastMouseX = mc.field_71443_c / 2;
        lastMouseY = mc.field_71440_d / 2;
        Mouse.setCursorPosition(lastMouseX, lastMouseY);

        // Example: a setting of 0.5 gives sensitivity 0.5, multiplier 2.0 and 0.3 degrees per
        // pixel, so 10 pixels turn yaw by 3 degrees.
        float sensitivity = mc.field_71474_y.field_74341_c * 0.6F + 0.2F;
        float multiplier = sensitivity * sensitivity * 8.0F;

        cameraYaw += dx * multiplier * 0.15F;
        // LWJGL's Y grows upward, hence the subtraction. Pitch is clamped to ±89, so it never
        // reaches straight up or down.
        cameraPitch -= dy * multiplier * 0.15F;
        cameraPitch = MathHelper.func_76131_a(cameraPitch, -89.0F, 89.0F);
    }

    /**
     * Cuando la camara WotLK esta activa:
     * - Fuerza la vista tercera persona
     * - Sincroniza la cabeza y el pitch del jugador con la camara
     * - Suaviza la rotacion del cuerpo hacia la camara al moverse
     */
    @SubscribeEvent
    public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        if (!enabled) return;

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        if (player == null) return;

        // Forzar tercera persona
        if (mc.field_71474_y.field_74320_O == 0) {
            // Only the value 0 is replaced, so any other non-zero setting is kept.
            mc.field_71474_y.field_74320_O = 1;
        }

        // Sincronizar la rotacion de la cabeza del jugador con la camara
        player.field_70759_as = cameraYaw;
        player.field_70125_A = cameraPitch;

        // Suavizar la rotacion del cuerpo hacia la camara
        // Esto hace que el personaje se gire suavemente hacia donde mira la camara
        if (player.field_191988_bg != 0 || player.field_70702_br != 0) {
            float targetYaw = cameraYaw;
            // cameraYaw accumulates without wrapping, so loops rather than one check are needed to
            // bring any multiple of 360 back into range. Example: camera 350 and body 10 give 340,
            // normalized to -20, which moves the body 6 degrees this call. Each call closes 30% of
            // the remaining gap, so about 7 calls leave under a tenth.
            float diff = targetYaw - player.field_70177_z;

            // Normalizar a -180..180
            while (diff > 180) diff -= 360;
            while (diff < -180) diff += 360;

            // Rotacion suave (30% de la diferencia)
            player.field_70177_z += diff * 0.3F;
        }

        // While enabled, the event's yaw and pitch are overwritten every frame, so the view
        // follows cameraYaw and cameraPitch.
        event.setYaw(cameraYaw);
        event.setPitch(cameraPitch);
    }
}

package com.draririo.woc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.camera.WoWCamera;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J30: the WotLK camera: V toggles, the mouse turns it and the head, = / - zoom within 2-15, R resets. */
class CameraTest {

    static final int V = 47, EQUALS = 13, MINUS = 12, R = 19;

    @TempDir
    Path dir;

    static void press(Host host, int key, int times) {
        for (int i = 0; i < times; i++) host.client().pressKey(key, ' ');
    }

    @Test
    void mouseTurnsTheCameraAndKeysZoomWithinBounds() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        host.login("Thrall", false);
        host.tick(2);
        Minecraft mc = host.client();
        mc.func_147108_a(null);                                   // leaves the creation screen; the game has the mouse
        EntityPlayerSP sp = host.clientPlayer();
        float bodyYaw = sp.field_70177_z;

        press(host, V, 1);
        assertTrue(sp.chatLog.get(sp.chatLog.size() - 1).startsWith("§aCamara WotLK activada"), sp.chatLog.toString());
        mc.moveMouse(400, 200);
        host.tick();                                              // first tick: only the baseline
        mc.moveMouse(500, 150);                                   // 100 px right, 50 px down at sensitivity 0.5: 0.3 degrees a pixel
        host.tick();
        assertEquals(bodyYaw + 30.0F, mc.cameraYaw, 0.01F);
        assertEquals(15.0F, mc.cameraPitch, 0.01F);
        assertEquals(mc.cameraYaw, sp.field_70759_as, 0.01F);     // the head follows
        assertEquals(bodyYaw, sp.field_70177_z, 0.01F);           // the body only when moving
        assertEquals(1, mc.field_71474_y.field_74320_O);          // third person
        sp.field_191988_bg = 1.0F;
        host.tick();
        assertEquals(bodyYaw + 9.0F, sp.field_70177_z, 0.01F);
        sp.field_191988_bg = 0.0F;
        for (int i = 0; i < 2; i++) {                             // the cursor stops at the window's bottom edge, 240 px below
            mc.moveMouse(mc.field_71443_c / 2, -10000);           // the middle, so pitch turns 72 degrees a tick until it stops at 89
            host.tick();
        }
        assertEquals(89.0F, mc.cameraPitch, 0.01F);
        assertEquals(bodyYaw + 30.0F, mc.cameraYaw, 0.01F);
        mc.func_147108_a(new GuiScreen());                        // the cursor's travel inside a screen is no turn
        mc.moveMouse(0, 0);
        host.tick();
        mc.func_147108_a(null);
        host.tick();
        assertEquals(bodyYaw + 30.0F, mc.cameraYaw, 0.01F);

        press(host, EQUALS, 10);
        assertEquals(2.0, WoWCamera.getDistance());
        press(host, MINUS, 30);
        assertEquals(15.0, WoWCamera.getDistance());
        press(host, R, 1);
        host.tick();
        assertEquals(4.0, WoWCamera.getDistance());
        assertEquals(0.0F, mc.cameraPitch, 0.01F);
        assertEquals(sp.field_70177_z, mc.cameraYaw, 0.01F);

        press(host, V, 1);
        assertEquals("§cCamara WotLK desactivada", sp.chatLog.get(sp.chatLog.size() - 1));
        assertEquals(0, mc.field_71474_y.field_74320_O);          // back to first person
        mc.moveMouse(0, 0);
        host.tick();
        assertEquals(sp.field_70177_z, mc.cameraYaw, 0.01F);
        assertEquals(sp.field_70125_A, mc.cameraPitch, 0.01F);
        host.stop();
    }
}

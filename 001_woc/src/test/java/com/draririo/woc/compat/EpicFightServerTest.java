/*
 * Starts a dedicated server with Epic Fight present while stderr is captured. It then checks four
 * things: no [WOC] line reached stderr, no render engine exists, Frostmourne is still a
 * greatsword, and a spawned Lich King gets armed LichKingData without an animator.
 */
package com.draririo.woc.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.events.LichKingData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import maninthehouse.epicfight.capabilities.ProviderEntity;
import maninthehouse.epicfight.capabilities.ProviderItem;
import maninthehouse.epicfight.client.events.engine.RenderEngine;
import maninthehouse.epicfight.config.ConfigurationCapability.WeaponType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J33 on a dedicated server: weapons and mob data as on the client, but no renderer is touched. */
class EpicFightServerTest {

    @TempDir
    Path dir;

    @Test
    void dedicatedServerRegistersWeaponsAndDataButNoRenderers() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        // Only Host.start runs against the captured stream; the finally block restores the old
        // stream even if start throws.
        System.setErr(new PrintStream(err, true));
        Host host;
        try {
            host = Host.start(WOCMod.class.getName(), dir.toFile(), true, "epicfight");
        } finally {
            System.setErr(old);
        }
        assertFalse(err.toString().contains("[WOC]"), err.toString());
        assertNull(RenderEngine.Events.get());
        assertEquals(WeaponType.GREATSWORD, ProviderItem.get(ModItems.frostmourne).weaponType);

        host.login("Admin", true);
        EntityLichKing lich = new EntityLichKing(host.world());
        lich.func_70107_b(0, 70, 0);
        assertTrue(host.world().spawnWithInitialSpawn(lich));
        host.tick();
        LichKingData data = (LichKingData) ProviderEntity.getData(lich);
        assertTrue(data.isArmed());
        // No animator on this side, while the single-player client copies checked in EpicFightTest
        // do have one.
        assertNull(data.getAnimator());
        host.stop();
    }
}

/*
 * Starts the mod with neither Epic Fight nor Mine and Slash present and checks the boot log and
 * the empty registries. It then spawns a Lich King that ends up without Epic Fight data.
 */
package com.draririo.woc.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.robertx22.config.non_mine_items.ConfigItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;

import maninthehouse.epicfight.capabilities.ProviderEntity;
import maninthehouse.epicfight.capabilities.ProviderItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J33/J34 without the other mods: the "no detectado" lines, nothing registered, the Lich King spawns plain. */
class NoCompatTest {

    @TempDir
    Path dir;

    @Test
    void withoutEpicFightOrMineAndSlashNothingIsRegistered() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // stdout is captured only while Host.start runs, and the finally block restores it even if
        // start throws.
        System.setOut(new PrintStream(out, true));
        Host host;
        try {
            host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        } finally {
            System.setOut(old);
        }
        String log = out.toString();
        assertTrue(log.contains("[WOC] Epic Fight no detectado - las armas usaran mecanica vanilla"), log);
        assertTrue(log.contains("[WOC] Epic Fight no detectado - bosses usaran IA vanilla"), log);
        // Without Mine and Slash the mod prints nothing about it, not even a not-detected line.
        assertFalse(log.contains("Mine and Slash"), log);
        assertFalse(log.contains("Registrada arma") || log.contains("EF creado"), log);

        assertNull(ProviderItem.get(ModItems.frostmourne));
        // The provider's entity map is not public, so reflection opens it; an empty map means no
        // mob type was given a supplier.
        Field f = ProviderEntity.class.getDeclaredField("CAPABILITY_BY_TYPE");
        f.setAccessible(true);
        assertTrue(((Map<?, ?>) f.get(null)).isEmpty());
        assertTrue(ConfigItems.INSTANCE.map.isEmpty());

        host.login("Player", true);
        EntityLichKing lich = new EntityLichKing(host.world());
        lich.func_70107_b(0, 70, 0);
        assertTrue(host.world().spawnWithInitialSpawn(lich));
        host.tick(2);
        // The boss is in the world, so spawning works without either mod, yet it carries no Epic
        // Fight data.
        assertTrue(host.world().field_72996_f.contains(lich));
        assertNull(ProviderEntity.getData(lich));
        host.stop();
    }
}

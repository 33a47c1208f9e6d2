package com.draririo.woc.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityTirion;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J2: the bosses' health and damage come from the values edited in woc.cfg. */
class WocConfigTest {

    @TempDir
    Path dir;

    @Test
    void editedValuesSetTheSpawnedBossesStats() throws Exception {
        Path cfg = dir.resolve("config/woc.cfg");
        Files.createDirectories(cfg.getParent());
        // edited by hand; the abilities and aura keys are left out
        Files.write(cfg, Arrays.asList("lich_king {", "    health=1200.0", "    damage=40", "}",
            "tirion {", "    # mas debil", "    health=800.5", "    damage=7.5", "}"), StandardCharsets.UTF_8);

        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Steve", true);
        host.chat(player, "/woc spawn lichking");
        host.chat(player, "/woc spawn tirion");
        host.tick();

        assertStats(host.world().func_72872_a(EntityLichKing.class, player.func_174813_aQ().func_186662_g(8)).get(0), 1200, 40);
        assertStats(host.world().func_72872_a(EntityTirion.class, player.func_174813_aQ().func_186662_g(8)).get(0), 800.5, 7.5);

        // the missing keys are written back with their defaults; the edited values stay
        String text = new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8);
        assertTrue(text.contains("abilities=true") && text.contains("aura=true"), text);
        assertTrue(text.contains("health=1200.0") && text.contains("damage=40") && text.contains("health=800.5"), text);
        host.stop();
    }

    private static void assertStats(EntityLiving boss, double health, double damage) {
        assertEquals(health, boss.func_110138_aP(), 0.001);
        assertEquals(health, boss.func_110143_aJ(), 0.001);
        // base value: the held sword adds its own modifier on top
        assertEquals(damage, boss.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b(), 0.001);
    }
}

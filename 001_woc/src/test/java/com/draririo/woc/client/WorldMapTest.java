/*
 * Boots the mod in single player, turns a patch east of the player into water, adds mobs and a
 * second player, then opens the world map with the M key and reads back what was drawn. Gui.rects
 * holds each filled rectangle as left, top, right, bottom and colour, and the client's font keeps
 * each drawn string; the two helpers below search those records. The checks run in order on one
 * open screen: the coordinates text, the colours, the radius limits, the close button, and a
 * reopen in a wide window.
 */
package com.draririo.woc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiWorldMap;
import com.draririo.woc.entity.EntityOrcVillager;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J27: the world map (M): terrain colours, entity dots by kind, coordinates, radius by buttons and wheel. */
class WorldMapTest {

    /** An animal for the map (the mod names no concrete animal class). */
    public static class Sheep extends EntityAnimal {
        /**
         * Only passes the world on; once spawned near the player it must show up as a 3-pixel
         * green dot.
         */
        public Sheep(World world) { super(world); }
    }

    @TempDir
    Path dir;

    /**
     * True if any recorded rectangle has exactly this colour and is size by size pixels; terrain
     * cells are 1-pixel squares and entity dots are 3-pixel squares.
     */
    static boolean drawn(int color, int size) {
        return Gui.rects.stream().anyMatch(r -> r[4] == color && r[2] - r[0] == size && r[3] - r[1] == size);
    }

    /**
     * Returns the first drawn string that starts with the coordinates prefix, which also carries
     * the radius; returning "none" instead of throwing keeps a failed assertion readable.
     */
    static String radiusLine(Minecraft mc) {
        return mc.field_71466_p.drawn.stream().filter(s -> s.startsWith("§eCoordenadas")).findFirst().orElse("none");
    }

    static void spawn(World world, Entity e, double x, double y, double z) {
        e.func_70107_b(x, y, z);
        world.func_72838_d(e);
    }

    @Test
    void mapShowsTerrainDotsAndRadiusWithinBounds() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", false);
        host.tick(2);
        Minecraft mc = host.client();
        mc.func_147108_a(null);                                  // leaves the creation screen
        World world = host.world();
        // The coordinates are floored, not truncated, so a player at x -11.4 is expected as -12 in
        // the text.
        int px = (int) Math.floor(player.field_70165_t), pz = (int) Math.floor(player.field_70161_v);
        int py = (int) Math.floor(player.field_70163_u);
        // Fills a 30 by 30 patch, 30 to 59 blocks east of the player, with water at the height
        // world.func_189649_b returns for each column, well inside the 200-block radius.
        for (int x = px + 30; x < px + 60; x++) {
            for (int z = pz - 15; z < pz + 15; z++) {
                world.func_180501_a(new BlockPos(x, world.func_189649_b(x, z), z), Blocks.field_150355_j.func_176223_P(), 3);
            }
        }
        spawn(world, new EntityOrcVillager(world), px - 20, py, pz);
        host.login("Jaina", false).func_70634_a(px + 5, py, pz - 5);
        host.tick(2);

        mc.pressKey(50, 'm');
        host.tick();
        assertTrue(mc.field_71462_r instanceof GuiWorldMap, String.valueOf(mc.field_71462_r));
        // A freshly opened map starts at a 200-block radius.
        assertEquals("§eCoordenadas: §f" + px + ", " + py + ", " + pz + " §7| Radio: §f200 bloques", radiusLine(mc));
        assertTrue(drawn(0xFF4A7C3A, 1) && drawn(0xFF2A5F8F, 1), "grass and water cells");
        // NPCs extend EntityMob: they get the NPC colour, not the hostile one.
        assertTrue(drawn(0xFFFFAA00, 3));
        assertTrue(!drawn(0xFFFF0000, 3));
        assertTrue(drawn(0xFFFFFF00, 3), "the other player");

        spawn(world, new EntityZombie(world), px + 10, py, pz + 10);
        spawn(world, new Sheep(world), px, py, pz - 10);
        host.tick(2);
        assertTrue(drawn(0xFFFFAA00, 3) && drawn(0xFFFF0000, 3) && drawn(0xFF00FF00, 3));

        // Radius rules: + and the wheel up step down to 100, - and the wheel down step up to 1000.
        for (int i = 0; i < 3; i++) mc.clickMouse(20, 15, 0);     // +: 150, 100, 100
        // Wheel up at the 100 floor keeps 100, and one notch down then gives 125, so a wheel notch
        // moves 25 blocks where a button moves 50.
        mc.scrollMouse(120);
        host.tick();
        assertTrue(radiusLine(mc).endsWith("Radio: §f100 bloques"), radiusLine(mc));
        mc.scrollMouse(-120);
        host.tick();
        assertTrue(radiusLine(mc).endsWith("Radio: §f125 bloques"), radiusLine(mc));
        for (int i = 0; i < 20; i++) mc.clickMouse(60, 15, 0);    // -: up to 1000
        // From 125, seventeen presses reach 975 and the eighteenth stops at 1000; the remaining
        // presses and one notch down stay there, and one notch up gives 975.
        mc.scrollMouse(-120);
        host.tick();
        assertTrue(radiusLine(mc).endsWith("Radio: §f1000 bloques"), radiusLine(mc));
        mc.scrollMouse(120);
        host.tick();
        assertTrue(radiusLine(mc).endsWith("Radio: §f975 bloques"), radiusLine(mc));

        mc.clickMouse(213, 211, 0);                              // Cerrar
        assertNull(mc.field_71462_r);
        assertTrue(mc.inGameHasFocus);

        mc.field_71443_c = 2560;                                 // a wide window caps the terrain grid: the 30x30 water stays square
        mc.pressKey(50, 'm');
        host.tick();
        // Merges every water rectangle into one bounding box; for a 30 by 30 patch its width and
        // height must agree within 2 pixels.
        int[] water = Gui.rects.stream().filter(r -> r[4] == 0xFF2A5F8F).reduce((a, b) -> new int[] {
            Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[2], b[2]), Math.max(a[3], b[3])}).get();
        assertEquals(water[3] - water[1], water[2] - water[0], 2, java.util.Arrays.toString(water));
        host.stop();
    }
}

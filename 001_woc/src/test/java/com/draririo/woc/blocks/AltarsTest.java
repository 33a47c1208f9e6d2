/*
 * Places a Frost Altar and a Light Altar and right-clicks each through three cases. The first
 * click summons the boss with its weapon and a chat line. A click while that boss is within 100
 * blocks sends only a refusal line. A click when the boss is out of range or dead summons another.
 * The all helper filters one world list by class, so every count covers the whole world.
 */
package com.draririo.woc.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityTirion;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J22: the Frost Altar and the Light Altar summon their boss unless one is alive within 100 blocks. */
class AltarsTest {

    @TempDir
    Path dir;

    @Test
    void altarsSummonTheirBossOnlyWhenNoneIsNear() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Bolvar", true);
        WorldServer world = host.world();
        BlockPos frost = new BlockPos(5, 64, 5), light = new BlockPos(-5, 64, -5);
        world.func_180501_a(frost, ModBlocks.FrostAltar.func_176223_P(), 3);
        world.func_180501_a(light, ModBlocks.LightAltar.func_176223_P(), 3);

        assertTrue(host.rightClickBlock(player, frost));
        assertTrue(player.chatLog.contains("§b§l¡El Rey Exanime ha despertado del Altar de Escarcha!"));
        EntityLichKing lich = all(world, EntityLichKing.class).get(0);
        // The boss appears centred on the altar block and two blocks above it: x and z go from 5
        // to 5.5, and y goes from 64 to 66.
        assertTrue(lich.field_70165_t == 5.5 && lich.field_70163_u == 66 && lich.field_70161_v == 5.5);
        assertSame(ModItems.frostmourne, lich.func_184614_ca().func_77973_b());

        assertTrue(host.rightClickBlock(player, light));
        assertTrue(player.chatLog.contains("§e§l¡Tirion Vadín ha descendido del Altar de la Luz!"));
        EntityTirion tirion = all(world, EntityTirion.class).get(0);
        assertSame(ModItems.ashbringer, tirion.func_184614_ca().func_77973_b());

        // a second click while the boss is alive within 100 blocks: only the line
        player.chatLog.clear();
        // At z=104 the boss is 99 blocks from the altar at z=5, still inside the 100-block range;
        // the later move to z=106 puts it 101 blocks away, outside the range.
        lich.func_70107_b(5, 64, 104);
        assertTrue(host.rightClickBlock(player, frost));
        assertTrue(host.rightClickBlock(player, light));
        assertTrue(player.chatLog.contains("§c§lEl Rey Exanime ya camina por este mundo."));
        assertTrue(player.chatLog.contains("§e§lTirion Vadín ya esta en este mundo."));
        assertEquals(1, all(world, EntityLichKing.class).size());
        assertEquals(1, all(world, EntityTirion.class).size());

        // farther than 100 blocks, or dead: a new one comes
        lich.func_70107_b(5, 64, 106);
        assertTrue(host.rightClickBlock(player, frost));
        assertEquals(2, all(world, EntityLichKing.class).size());
        // The expected count of 2 afterwards still includes the killed Tirion, so the altar
        // disregards a dead boss even while the list holds it.
        tirion.func_70106_y();
        assertTrue(host.rightClickBlock(player, light));
        assertEquals(2, all(world, EntityTirion.class).size());
        host.stop();
    }

    /**
     * Returns, in list order, every entity of the given class that the world list holds, so get(0)
     * above takes the first match.
     */
    private static <T extends Entity> List<T> all(WorldServer world, Class<T> type) {
        return world.field_72996_f.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }
}

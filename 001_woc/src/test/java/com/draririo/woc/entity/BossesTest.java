/*
 * Tests both boss entities through one world and a restart. Two of the bosses are placed the way a
 * spawn egg places them, so their initial spawn setup runs; a third Tirion is added without that
 * setup. After 40 ticks beside the player the test checks their stats, held weapons and the
 * effects they put on the player. It then checks damage immunities, Tirion's timed healing and the
 * Lich King's one-time switch to phase two. After the host restarts, each entity is found again by
 * UUID to check that its saved state survived. Finally each boss is killed and the item entities
 * around its body are counted.
 */
package com.draririo.woc.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;

import java.nio.file.Path;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J18, J19: the Lich King and Tirion: stats, phase two, healing, hits, immunities, saving, drops. */
class BossesTest {

    @TempDir
    Path dir;

    @Test
    void bossesFightAreSavedAndDropTheirWeapons() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Arthas", true);
        // Level 80 and the weapon are set through chat commands before any boss sees the player.
        host.chat(player, "/woc setlevel 80");
        host.chat(player, "/woc give frostmourne");
        EntityLichKing lich = egg(host, new EntityLichKing(host.world()), 1.5);
        EntityTirion tirion = egg(host, new EntityTirion(host.world()), -0.5);
        // Added straight to the world, far from the player, with no initial spawn call, so it
        // starts with an empty hand.
        EntityTirion bare = VillagersTest.put(host.world(), new EntityTirion(host.world()), 200, 200);
        // 40 ticks give the two nearby bosses time to notice the player and put their effects on
        // it.
        host.tick(40);

        assertEquals(500000F, lich.func_110138_aP());
        assertEquals(350000F, tirion.func_110138_aP());
        assertEquals(25.0, lich.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b());
        assertEquals(15.0, tirion.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b());
        // The client-side copy shows that the held weapon is synced to clients.
        EntityLichKing copy = (EntityLichKing) host.clientCopyOf(lich);
        assertSame(ModItems.frostmourne, copy.func_184614_ca().func_77973_b());
        assertSame(ModItems.ashbringer, tirion.func_184614_ca().func_77973_b());
        assertTrue(bare.func_184614_ca().func_190926_b());
        // both found the player beside them: slowness II (Lich King), glowing and weakness II (Tirion)
        assertEquals(1, amp(player, MobEffects.field_76421_d));
        assertEquals(0, amp(player, MobEffects.field_188423_x));
        assertEquals(1, amp(player, MobEffects.field_76437_t));

        // immune to fall and fire; only the Lich King to drowning
        for (EntityLivingBase boss : new EntityLivingBase[]{lich, tirion}) {
            assertFalse(boss.func_70097_a(DamageSource.field_76379_h, 100) || boss.func_70097_a(DamageSource.ON_FIRE, 100));
            // Both calls above returned false, and this call passes 200 and 1. Health still equals
            // the maximum afterwards, so none of these did any damage.
            boss.func_180430_e(200, 1);
            assertEquals(boss.func_110138_aP(), boss.func_110143_aJ());
        }
        assertFalse(lich.func_70097_a(DamageSource.field_76369_e, 100));
        // This 50-point hit on Tirion also sets the lowered health that the healing checks below
        // start from.
        assertTrue(tirion.func_70097_a(DamageSource.field_76369_e, 50));

        // Tirion heals 10 every 101 ticks
        float hurt = tirion.func_110143_aJ();
        // The ticks++ < 200 guard stops the wait after 200 ticks if no heal ever happens.
        int ticks = 0;
        while (tirion.func_110143_aJ() == hurt && ticks++ < 200) host.tick();
        assertTrue(ticks <= 101 && tirion.func_110143_aJ() == hurt + 10, ticks + " " + tirion.func_110143_aJ());
        // Once the first heal has landed, 100 more ticks pass with no change, and the 101st tick
        // heals again. The period is exactly 101 ticks.
        host.tick(100);
        assertEquals(hurt + 10, tirion.func_110143_aJ());
        host.tick();
        assertEquals(hurt + 20, tirion.func_110143_aJ());

        // the Lich King's phase two once below half: 20 health back, strength, regeneration and speed, flag on the client copy
        lich.func_70606_j(250100);
        assertTrue(host.attack(player, lich));
        hurt = lich.func_110143_aJ();
        // The hit alone does not switch phases; the switch happens on the next tick.
        assertTrue(hurt < 250000 && !lich.isPhaseTwo());
        host.tick();
        assertTrue(lich.isPhaseTwo() && copy.isPhaseTwo());
        // The 20 health comes back on the tick the phase switches.
        assertEquals(hurt + 20, lich.func_110143_aJ(), 0.01);
        assertTrue(lich.func_70644_a(MobEffects.field_76420_g) && lich.func_70644_a(MobEffects.field_76428_l) && lich.func_70644_a(MobEffects.field_76424_c));
        host.tick(20);
        assertTrue(host.attack(player, lich));
        hurt = lich.func_110143_aJ();
        host.tick();
        // A later hit followed by a tick brings no second 20-health gain, so the bonus is given
        // only once.
        assertEquals(hurt, lich.func_110143_aJ(), 0.01);

        // after a restart: still phase two with the sword (client copy too); the bare Tirion now holds Ashbringer
        host.stop();
        host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        player = host.login("Arthas", true);
        host.tick();
        // The old object references are swapped for the reloaded entities with the same UUID.
        lich = VillagersTest.find(host, lich);
        bare = VillagersTest.find(host, bare);
        copy = (EntityLichKing) host.clientCopyOf(lich);
        assertTrue(lich.isPhaseTwo() && copy.isPhaseTwo());
        assertSame(ModItems.frostmourne, copy.func_184614_ca().func_77973_b());
        // The Tirion that began empty-handed now holds the sword. Loading gives it the weapon that
        // initial spawn never did.
        assertSame(ModItems.ashbringer, bare.func_184614_ca().func_77973_b());

        // drops: Lich King at looting III: Frostmourne, 3-6 diamonds, 2-5 emeralds; Tirion at 0: Ashbringer, 5-6, 3-4, 2 golden apples
        lich.func_70606_j(1);
        // The third argument to attack is the looting level, here III.
        assertTrue(host.attack(player, lich, 3) && lich.field_70128_L);
        assertEquals(1, count(host, lich, ModItems.frostmourne));
        assertTrue(between(count(host, lich, Items.field_151045_i), 3, 6) && between(count(host, lich, Items.field_151166_bC), 2, 5));
        bare.func_70606_j(1);
        assertTrue(host.attack(player, bare) && bare.field_70128_L);
        assertEquals(1, count(host, bare, ModItems.ashbringer));
        assertTrue(between(count(host, bare, Items.field_151045_i), 5, 6) && between(count(host, bare, Items.field_151166_bC), 3, 4));
        assertEquals(2, count(host, bare, Items.field_151153_ao));
        host.stop();
    }

    // As from a spawn egg beside the player: onInitialSpawn, then into the world.
    private static <T extends EntityLiving> T egg(Host host, T boss, double x) {
        // Stands the boss at the given x beside the player at y 64, z 0, then spawns it with its
        // initial spawn setup.
        boss.func_70012_b(x, 64, 0, 0, 0);
        host.world().spawnWithInitialSpawn(boss);
        return boss;
    }

    private static int amp(EntityLivingBase e, Potion p) {
        return e.func_70644_a(p) ? e.func_70660_b(p).func_76458_c() : -1;
    }

    private static boolean between(int n, int min, int max) {
        return n >= min && n <= max;
    }

    private static int count(Host host, Entity dead, Item item) {
        // Sums stack sizes of matching item entities near the dead entity's bounding box. Items
        // from both boss deaths can be in range only if the bodies are close together.
        return host.world().func_72872_a(EntityItem.class, dead.func_174813_aQ().func_186662_g(2)).stream()
            .filter(d -> d.func_92059_d().func_77973_b() == item).mapToInt(d -> d.func_92059_d().func_190916_E()).sum();
    }
}

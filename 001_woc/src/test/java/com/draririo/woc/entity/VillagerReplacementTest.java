package com.draririo.woc.entity;

import static com.draririo.woc.entity.VillagersTest.race;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J21: a vanilla villager joining the world is swapped for an orc or human villager. */
class VillagerReplacementTest {

    @TempDir
    Path dir;

    WorldServer world;

    @Test
    void villagerTakesTheNearestPlayersFactionElseTheBiomes() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        world = host.world();
        EntityPlayerMP thrall = host.login("Thrall", false), jaina = host.login("Jaina", false);
        EntityPlayerMP newcomer = host.login("Newcomer", false), builder = host.login("Builder", false);
        race(thrall, 2);
        race(jaina, 1);
        race(builder, 1);
        builder.creativeMode = true;
        thrall.func_70634_a(0, 64, 0);
        jaina.func_70634_a(40, 64, 0);

        // the nearest player with a race within 64 blocks on each axis decides, whatever the biome
        Entity near = villagerAt(10, 0, null);
        assertTrue(near instanceof EntityOrcVillager && near.field_70165_t == 10 && near.getEntityData().func_74767_n("WocReplaced"));
        assertTrue(villagerAt(35, 0, null) instanceof EntityHumanVillager);
        assertTrue(villagerAt(104, 0, Biomes.DESERT) instanceof EntityHumanVillager);
        assertTrue(villagerAt(105, 0, Biomes.DESERT) instanceof EntityOrcVillager);

        // race-less and creative players do not count: the biome decides
        newcomer.func_70634_a(1000, 64, 0);
        builder.func_70634_a(1000, 64, 2);
        assertTrue(villagerAt(1000, 100, Biomes.SAVANNA_PLATEAU) instanceof EntityOrcVillager);
        assertTrue(villagerAt(1000, 200, Biomes.MESA) instanceof EntityOrcVillager);
        assertTrue(villagerAt(1000, 300, Biomes.FOREST) instanceof EntityHumanVillager);
        assertTrue(villagerAt(1000, 10, Biomes.field_76774_n) instanceof EntityHumanVillager);
        assertTrue(world.field_72996_f.stream().noneMatch(e -> e.getClass() == EntityVillager.class));
        host.stop();
    }

    // A vanilla villager joins at (x, 64, z), in a chunk of the biome; returns what took its place.
    private Entity villagerAt(double x, double z, Biome biome) {
        if (biome != null) world.setBiome((int) x >> 4, (int) z >> 4, biome);
        EntityVillager villager = new EntityVillager(world);
        villager.func_70012_b(x, 64, z, 0, 0);
        assertFalse(world.func_72838_d(villager));
        List<Entity> all = world.field_72996_f;
        return all.get(all.size() - 1);
    }
}

package com.draririo.woc.world;

import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.blocks.ModBlocks;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.IWorldGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J25: new chunks get frost altars, light chapels and orc and human villages where biome and ground allow. */
class WorldGenTest {

    @TempDir
    Path dir;

    WorldServer world;
    int chunk = 10;

    @Test
    void walkingOverNewLandBuildsEachStructureOnlyWhereItsChecksPass() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Explorer", false);
        world = host.world();
        // 4x4-chunk patches of six biomes over 72x72 chunks, walked over in steps of 5 chunks
        Biome[] patches = {Biomes.field_150584_S, Biomes.SAVANNA, Biomes.FOREST, Biomes.DESERT, Biomes.field_76770_e, Biomes.OCEAN};
        for (int cx = 100; cx < 172; cx++)
            for (int cz = 0; cz < 72; cz++) world.setBiome(cx, cz, patches[(cx / 4 + cz / 4 * 5) % 6]);
        for (int cx = 102; cx < 172; cx += 5)
            for (int cz = 2; cz < 72; cz += 5) {
                player.func_70634_a(cx * 16 + 8, 64, cz * 16 + 8);
                host.tick();
            }
        int frost = 0, light = 0;
        for (int x = 1600; x < 172 * 16; x++)
            for (int z = 0; z < 72 * 16; z++) {
                String biome = world.func_180494_b(new BlockPos(x, 64, z)).func_185359_l();
                if (at(x, 64, z) == ModBlocks.FrostAltar && at(x, 63, z) == Blocks.field_150403_cj && biome.equals("Cold Taiga")) frost++;
                else if (at(x, 64, z) == ModBlocks.FrostAltar) fail("frost altar at " + x + "," + z + " in " + biome);
                if (at(x, 64, z) == ModBlocks.LightAltar && Arrays.asList("Savanna", "Forest", "Extreme Hills").contains(biome)) light++;
                else if (at(x, 64, z) == ModBlocks.LightAltar) fail("chapel at " + x + "," + z + " in " + biome);
            }
        int orcs = villages(EntityOrcQuestGiver.class, EntityOrcVillager.class, Items.field_151036_c, "Savanna", "Desert");
        int humans = villages(EntityHumanQuestGiver.class, EntityHumanVillager.class, Items.field_151040_l, "Forest", "Extreme Hills");
        for (Entity e : world.field_72996_f) // orcs stand in the open, not in the pillar's logs or a tent's wall
            if (e instanceof EntityOrcVillager) assertTrue(world.func_175623_d(e.func_180425_c()), "orc in a block at " + e.func_180425_c());
        assertTrue(frost > 0 && light > 0 && orcs > 0 && humans > 0, frost + " " + light + " " + orcs + " " + humans);

        // rules, for a chunk whose roll passes: biome names, then water or an empty column under the chosen spot
        IWorldGenerator[] gens = {new WorldGenFrostAltar(), new WorldGenLightChapel(), new WorldGenOrcVillage(), new WorldGenHumanVillage()};
        Block[] marks = {ModBlocks.FrostAltar, ModBlocks.LightAltar, Blocks.field_150364_r, Blocks.field_150417_aV};
        Biome[][] yes = {{Biomes.field_150584_S, Biomes.field_76774_n, Biomes.field_76777_m}, {Biomes.PLAINS, Biomes.field_76770_e, Biomes.BIRCH_FOREST, Biomes.SAVANNA},
            {Biomes.SAVANNA_PLATEAU, Biomes.DESERT, Biomes.PLAINS}, {Biomes.PLAINS, Biomes.FOREST, Biomes.RIVER, Biomes.BEACH, Biomes.field_76770_e}};
        Biome[][] no = {{Biomes.TAIGA, Biomes.PLAINS}, {Biomes.DESERT, Biomes.TAIGA, Biomes.JUNGLE}, {Biomes.MESA, Biomes.FOREST}, {Biomes.SAVANNA, Biomes.DESERT, Biomes.field_150584_S}};
        for (int i = 0; i < 4; i++) {
            for (Biome b : yes[i]) assertTrue(builds(gens[i], marks[i], b, null), gens[i] + " " + b);
            for (Biome b : no[i]) assertFalse(builds(gens[i], marks[i], b, null), gens[i] + " " + b);
            assertEquals(i == 1, builds(gens[i], marks[i], yes[i][0], Blocks.field_150355_j), gens[i] + " on water");
            assertFalse(builds(gens[i], marks[i], yes[i][0], Blocks.AIR), gens[i] + " on nothing");
        }
        // the orc village keeps to its chunk and the ones east and south of it (already generated): a block just west is kept
        world.func_180501_a(new BlockPos(chunk * 16 + 31, 64, 0), Blocks.field_150348_b.func_176223_P(), 2);
        assertTrue(builds(gens[2], marks[2], Biomes.PLAINS, null));
        assertSame(Blocks.field_150348_b, at(chunk * 16 - 1, 64, 0));
        // each generator draws its own numbers: the chunk seed that builds an orc village in plains builds no human one there
        world.setBiome(chunk += 10, 0, Biomes.PLAINS);
        long orcGivers = count(EntityOrcQuestGiver.class), humanGivers = count(EntityHumanQuestGiver.class), seed = 0;
        while (count(EntityOrcQuestGiver.class) == orcGivers) gens[2].generate(new Random(++seed), chunk, 0, world, null, null);
        gens[3].generate(new Random(seed), chunk, 0, world, null, null);
        assertEquals(humanGivers, count(EntityHumanQuestGiver.class));
        host.stop();
    }

    // Each giver marks a village whose centre (between its two chests; the giver stands 3 off it)
    // is in one of the biomes, with two chests of village loot and three or more villagers within 6 blocks.
    private int villages(Class<? extends Entity> giverType, Class<? extends Entity> villagerType, Item chestItem, String... biomes) {
        List<Item> loot = Arrays.asList(Items.field_151042_j, Items.field_151043_k, chestItem, Items.field_151025_P, Items.field_151166_bC);
        int count = 0;
        for (Entity giver : new ArrayList<>(world.field_72996_f)) {
            if (!giverType.isInstance(giver)) continue;
            count++;
            int gx = (int) giver.field_70165_t, y = (int) giver.field_70163_u, gz = (int) giver.field_70161_v, chests = 0, sx = 0, sz = 0;
            for (int x = gx - 6; x <= gx + 6; x++)
                for (int z = gz - 6; z <= gz + 6; z++)
                    if (world.func_175625_s(new BlockPos(x, y, z)) instanceof TileEntityChest) {
                        TileEntityChest chest = (TileEntityChest) world.func_175625_s(new BlockPos(x, y, z));
                        chests++;
                        sx += x;
                        sz += z;
                        for (int i = 0; i < chest.func_70302_i_(); i++)
                            assertTrue(chest.func_70301_a(i).func_190926_b() || loot.contains(chest.func_70301_a(i).func_77973_b()));
                    }
            assertEquals(2, chests);
            assertTrue(Arrays.asList(biomes).contains(world.func_180494_b(new BlockPos(sx / 2, y, sz / 2)).func_185359_l()));
            assertTrue(world.func_72872_a(villagerType, giver.func_174813_aQ().func_186662_g(6)).size() >= 3);
        }
        return count;
    }

    // The generator on a fresh chunk of the biome, every roll 0 (the chance passes, the spot is the
    // chunk's first column past the generator's offset), ground (null: grass) under every column of
    // the chunk (AIR: the whole columns): was the marker built in the chunk?
    private boolean builds(IWorldGenerator gen, Block marker, Biome biome, Block ground) {
        chunk += 2;
        int x = chunk * 16;
        world.setBiome(chunk, 0, biome);
        for (int y = ground == Blocks.AIR ? 0 : 63; ground != null && y <= 63; y++)
            for (int i = 0; i < 256; i++) world.func_180501_a(new BlockPos(x + i / 16, y, i % 16), ground.func_176223_P(), 2);
        gen.generate(new Random() {
            @Override
            protected int next(int bits) { return 0; }
        }, chunk, 0, world, null, null);
        for (int y = 0; y < 70; y++) for (int i = 0; i < 256; i++) if (at(x + i / 16, y, i % 16) == marker) return true;
        return false;
    }

    private long count(Class<? extends Entity> type) {
        return world.field_72996_f.stream().filter(type::isInstance).count();
    }

    private Block at(int x, int y, int z) {
        return world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
    }
}

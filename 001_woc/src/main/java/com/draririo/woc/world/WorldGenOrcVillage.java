/*
 * Places, in about one in 500 Overworld chunks, a small orc camp on solid ground in savanna,
 * plains, desert, plateau or badlands biomes. generate reseeds and rolls the shared Random,
 * chooses a column near the chunk's +x/+z corner, and rejects columns topped with air or water. It
 * then passes the surface block to generateVillage. That method clears a 25x25 area, lays a grass
 * square and raises a log pillar with a ring of generateTent tents around it. It spawns orcs and a
 * quest giver and stocks two chests through generateChest. Everything draws from one Random in a
 * fixed order, so changing any draw shifts every later one.
 */
package com.draririo.woc.world;

import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public class WorldGenOrcVillage implements IWorldGenerator {

    /**
     * A chunk passes only when nextInt(CHANCE) returns 0, and the biome and surface checks can
     * still reject it afterwards.
     */
    private static final int CHANCE = 500; // 1 de cada 500 chunks

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        if (world.field_73011_w.getDimension() != 0) // Solo en el Overworld
            return;

        // The seed is derived from the incoming Random's state, so the same incoming state yields
        // the same camp.
        random.setSeed(random.nextLong() ^ 0x4C19E7A25B83D06FL); // tiradas propias, no las de los otros generadores
        if (random.nextInt(CHANCE) != 0)
            return;

        // Picks a column 12 to 19 past this chunk's corner, so the 25x25 clearing stays in this
        // chunk and the ones east and south of it, which are already generated. For example,
        // chunkX = 3 gives x in 60..67.
        int x = chunkX * 16 + 12 + random.nextInt(8);
        int z = chunkZ * 16 + 12 + random.nextInt(8);
        
        BlockPos pos = new BlockPos(x, 0, z);
        // The biome is read at y = 0. "plains" is also in WorldGenHumanVillage's list, but the two
        // generators reseed with different constants, so their rolls are independent.
        Biome biome = world.func_180494_b(pos);
        String biomeName = biome.getRegistryName().func_110623_a().toLowerCase();
        
        // Solo generar en biomas de savanna, plains, desert, plateau y badlands
        if (biomeName.contains("savanna") || biomeName.contains("plains") || 
            biomeName.contains("desert") || biomeName.contains("plateau") ||
            biomeName.contains("badlands")) {
            
            // The height value is one above the top block, so basePos is that top block: reading
            // 70 gives basePos.y = 69.
            int y = world.func_189649_b(x, z);
            BlockPos basePos = new BlockPos(x, y - 1, z);

            // Columns topped with air or water are rejected before any block is changed.
            if (world.func_175623_d(basePos) || world.func_180495_p(basePos).func_185904_a() == Material.field_151586_h) {
                return;
            }

            generateVillage(world, basePos, random);
            System.out.println("[WOC] Aldea Orca generada en " + basePos);
        }
    }

    /**
     * center is the surface block: clearing starts above it, the grass layer replaces its level,
     * and all structures are built from cy + 1 upward.
     */
    private void generateVillage(World world, BlockPos center, Random rand) {
        int cx = center.func_177958_n();
        int cy = center.func_177956_o();
        int cz = center.func_177952_p();

        // 1. Limpiar área (25x25x7)
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                for (int dy = 0; dy <= 6; dy++) {
                    // Clears cy+1 through cy+7 over the 25x25 square and leaves the ground layer
                    // for step 2 to overwrite.
                    world.func_175698_g(new BlockPos(cx + dx, cy + 1 + dy, cz + dz));
                }
            }
        }

        // 2. Base de pasto
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                // Flag 2 sends each block to clients without neighbour notifications; the 17x17
                // grass square (±8) sits inside the ±12 clearing.
                world.func_180501_a(new BlockPos(cx + dx, cy, cz + dz), Blocks.field_150349_c.func_176223_P(), 2);
            }
        }

        // 3. Pilar central de troncos
        for (int dy = 1; dy <= 2; dy++) {
            // Two logs at cy+1 and cy+2 form the pillar, and the torch goes on the block above it,
            // at cy+3.
            world.func_180501_a(new BlockPos(cx, cy + dy, cz), Blocks.field_150364_r.func_176223_P(), 2);
        }
        // Antorcha en el tope
        world.func_180501_a(new BlockPos(cx, cy + 3, cz), Blocks.field_150478_aa.func_176223_P(), 2);

        // Troncos alrededor del pilar
        world.func_180501_a(new BlockPos(cx, cy + 1, cz - 1), Blocks.field_150364_r.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 1, cz + 1), Blocks.field_150364_r.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx - 1, cy + 1, cz), Blocks.field_150364_r.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx + 1, cy + 1, cz), Blocks.field_150364_r.func_176223_P(), 2);

        // 4. Tiendas de lana (4-6)
        int numTents = 4 + rand.nextInt(3);
        for (int i = 0; i < numTents; i++) {
            // Tents are spread evenly: with 5 tents, i = 2 gives 144 degrees, and at dist 6 the
            // truncated offsets are (int)(-4.85) = -4 and (int)(3.53) = 3.
            double angle = i * (360.0 / numTents) * Math.PI / 180.0;
            // With dist at most 7 and a footprint reaching one block past its centre, a tent never
            // extends more than 8 blocks from the centre on either axis, the edge of the grass
            // square.
            int dist = 5 + rand.nextInt(3);
            int tx = cx + (int)(Math.cos(angle) * dist);
            int tz = cz + (int)(Math.sin(angle) * dist);
            generateTent(world, new BlockPos(tx, cy, tz), rand);
        }

        // 5. Aldeanos Orcos
        int numOrcs = 3 + rand.nextInt(3);
        // Between 3 and 5 orcs are spawned, each on its own random bearing and yaw.
        for (int i = 0; i < numOrcs; i++) {
            double angle = rand.nextDouble() * 2 * Math.PI;
            // Orcs stand 3 blocks from the center, at y = cy+1, just above the base layer. After the
            // int cast they are 2 or 3 off in x or z, clear of the pillar's ring of logs and of the
            // tents, whose centres are 5 to 7 out.
            int dist = 3;
            int ox = cx + (int)(Math.cos(angle) * dist);
            int oz = cz + (int)(Math.sin(angle) * dist);

            EntityOrcVillager orc = new EntityOrcVillager(world);
            orc.func_70012_b(ox + 0.5, cy + 1, oz + 0.5, rand.nextFloat() * 360.0F, 0.0F);
            world.func_72838_d(orc);
        }

        // 6. Dador de misiones (EntityOrcQuestGiver)
        double angle = rand.nextDouble() * 2 * Math.PI;
        int dist = 3;
        int ox = cx + (int)(Math.cos(angle) * dist);
        int oz = cz + (int)(Math.sin(angle) * dist);

        // The quest giver reuses the orcs' fixed 3-block radius, with its own random bearing and
        // yaw.
        EntityOrcQuestGiver questGiver = new EntityOrcQuestGiver(world);
        questGiver.func_70012_b(ox + 0.5, cy + 1, oz + 0.5, rand.nextFloat() * 360.0F, 0.0F);
        world.func_72838_d(questGiver);

        // 7. Cofres
        generateChest(world, new BlockPos(cx + 3, cy + 1, cz + 3), rand);
        generateChest(world, new BlockPos(cx - 3, cy + 1, cz - 3), rand);
    }

    /**
     * Builds a 3x3 tent centred on pos: a wool floor at pos level, two layers of walls on the
     * outer ring and a wool roof at y + 3, with the metadata value choosing the wool state, 14 for
     * floor and roof and 7 for walls.
     */
    private void generateTent(World world, BlockPos pos, Random rand) {
        int x = pos.func_177958_n();
        int y = pos.func_177956_o();
        int z = pos.func_177952_p();

        // Base (lana roja)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.func_180501_a(new BlockPos(x + dx, y, z + dz), Blocks.field_150325_L.func_176203_a(14), 2);
            }
        }
        // Paredes (lana gris)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 2; dy++) {
                // The ring corners are covered by both wall loop pairs and are written twice with
                // the same state.
                world.func_180501_a(new BlockPos(x + dx, y + dy, z - 1), Blocks.field_150325_L.func_176203_a(7), 2);
                world.func_180501_a(new BlockPos(x + dx, y + dy, z + 1), Blocks.field_150325_L.func_176203_a(7), 2);
            }
        }
        for (int dz = -1; dz <= 1; dz++) {
            for (int dy = 1; dy <= 2; dy++) {
                world.func_180501_a(new BlockPos(x - 1, y + dy, z + dz), Blocks.field_150325_L.func_176203_a(7), 2);
                world.func_180501_a(new BlockPos(x + 1, y + dy, z + dz), Blocks.field_150325_L.func_176203_a(7), 2);
            }
        }
        // Techo
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.func_180501_a(new BlockPos(x + dx, y + 3, z + dz), Blocks.field_150325_L.func_176203_a(14), 2);
            }
        }
        // Puerta (vacía)
        world.func_175698_g(new BlockPos(x, y + 1, z + 1));
        // Antorcha
        world.func_180501_a(new BlockPos(x, y + 2, z), Blocks.field_150478_aa.func_176223_P(), 2);
    }

    /**
     * Fills fixed slots 0 to 4, each on an independent roll, so a chest can come out empty: 0.4 ×
     * 0.6 × 0.7 × 0.5 × 0.8 ≈ 6.7% of the time. Slot 2 holds an iron axe here, where the human
     * generator puts a sword.
     */
    private void generateChest(World world, BlockPos pos, Random rand) {
        world.func_180501_a(pos, Blocks.field_150486_ae.func_176223_P(), 2);
        // If placing the block yields no chest tile entity, the instanceof check skips filling.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChest) {
            TileEntityChest chest = (TileEntityChest) te;
            if (rand.nextFloat() < 0.6F) chest.func_70299_a(0, new ItemStack(Items.field_151042_j, 1 + rand.nextInt(3)));
            if (rand.nextFloat() < 0.4F) chest.func_70299_a(1, new ItemStack(Items.field_151043_k, 1 + rand.nextInt(2)));
            if (rand.nextFloat() < 0.3F) chest.func_70299_a(2, new ItemStack(Items.field_151036_c, 1));
            if (rand.nextFloat() < 0.5F) chest.func_70299_a(3, new ItemStack(Items.field_151025_P, 2 + rand.nextInt(3)));
            if (rand.nextFloat() < 0.2F) chest.func_70299_a(4, new ItemStack(Items.field_151166_bC, 1 + rand.nextInt(2)));
        }
    }
}

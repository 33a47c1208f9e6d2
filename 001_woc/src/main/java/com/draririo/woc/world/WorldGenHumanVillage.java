/*
 * Places, in about one in 500 Overworld chunks, a small human village on solid ground in plains,
 * forest, river, beach or extreme-hills biomes. generate reseeds and rolls the shared Random,
 * picks a column near the chunk's +x/+z corner, and checks the biome and the surface block. It
 * then hands the surface position to generateVillage. That method clears a 25x25 area, lays a
 * grass square and a central plaza, and rings it with generateHouse huts. It spawns villagers and
 * a quest giver and stocks two chests through generateChest. Every step draws from the same Random
 * in a fixed order, so changing one draw shifts every later one.
 */
package com.draririo.woc.world;

import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;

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

public class WorldGenHumanVillage implements IWorldGenerator {

    /**
     * generate returns unless nextInt(CHANCE) is 0, so one chunk in CHANCE passes this roll before
     * the biome and surface checks can still reject it.
     */
    private static final int CHANCE = 500;

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        if (world.field_73011_w.getDimension() != 0)
            return;

        // The new seed comes from the incoming Random's state, so the same incoming state gives
        // the same village.
        random.setSeed(random.nextLong() ^ 0x13D8F4697E2AC5B1L); // tiradas propias, no las de los otros generadores
        if (random.nextInt(CHANCE) != 0)
            return;

        // Picks a column 12 to 19 past this chunk's corner, so the 25x25 clearing stays in this
        // chunk and the ones east and south of it, which are already generated. For example,
        // chunkX = -2 gives x in -20..-13.
        int x = chunkX * 16 + 12 + random.nextInt(8);
        int z = chunkZ * 16 + 12 + random.nextInt(8);
        
        BlockPos pos = new BlockPos(x, 0, z);
        // The biome is read at y = 0 of the chosen column, and only its registry path is used,
        // matched by substring, so any path containing one of the listed words qualifies.
        Biome biome = world.func_180494_b(pos);
        String biomeName = biome.getRegistryName().func_110623_a().toLowerCase();
        
        // Solo generar en biomas de plains, forest, river, beach y extreme hills
        if (biomeName.contains("plains") || biomeName.contains("forest") || 
            biomeName.contains("river") || biomeName.contains("beach") ||
            biomeName.contains("extreme_hills")) {
            
            // The height value is one above the topmost block, hence the y - 1: reading 64 gives
            // basePos.y = 63, the top block itself.
            int y = world.func_189649_b(x, z);
            BlockPos basePos = new BlockPos(x, y - 1, z);

            // An air or water top block means no solid ground, so the village is skipped before
            // anything in the world is changed.
            if (world.func_175623_d(basePos) || world.func_180495_p(basePos).func_185904_a() == Material.field_151586_h) {
                return;
            }

            generateVillage(world, basePos, random);
            System.out.println("[WOC] Aldea Humana generada en " + basePos);
        }
    }

    /**
     * center is the surface block: the clearing and plaza start one layer above it, and the grass
     * layer replaces its own level.
     */
    private void generateVillage(World world, BlockPos center, Random rand) {
        int cx = center.func_177958_n();
        int cy = center.func_177956_o();
        int cz = center.func_177952_p();

        // 1. Limpiar área (25x25x7)
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                for (int dy = 0; dy <= 6; dy++) {
                    // Air is set only from cy+1 to cy+7, so the ground at cy and below is kept for
                    // the later steps to overwrite.
                    world.func_175698_g(new BlockPos(cx + dx, cy + 1 + dy, cz + dz));
                }
            }
        }

        // 2. Base de pasto
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                // Flag 2 sends each change to clients without notifying neighbouring blocks; the
                // 17x17 grass square (±8) lies inside the ±12 clearing.
                world.func_180501_a(new BlockPos(cx + dx, cy, cz + dz), Blocks.field_150349_c.func_176223_P(), 2);
            }
        }

        // 3. Plaza central
        world.func_180501_a(new BlockPos(cx, cy + 1, cz), Blocks.field_150417_aV.func_176223_P(), 2);
        // From the bottom up, the centre column holds stone brick, water, a slab and, at cy+4, the
        // torch, with four more bricks around its foot.
        world.func_180501_a(new BlockPos(cx, cy + 2, cz), Blocks.field_150355_j.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 3, cz), Blocks.field_150333_U.func_176223_P(), 2);

        world.func_180501_a(new BlockPos(cx + 1, cy + 1, cz), Blocks.field_150417_aV.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx - 1, cy + 1, cz), Blocks.field_150417_aV.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 1, cz + 1), Blocks.field_150417_aV.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 1, cz - 1), Blocks.field_150417_aV.func_176223_P(), 2);

        // Antorcha
        world.func_180501_a(new BlockPos(cx, cy + 4, cz), Blocks.field_150478_aa.func_176223_P(), 2);

        // 4. Casas (4-6)
        int numHouses = 4 + rand.nextInt(3);
        for (int i = 0; i < numHouses; i++) {
            // Houses sit at evenly spaced angles converted from degrees to radians: with 4 houses,
            // i = 1 gives 90 degrees, where cos·dist is a tiny positive number that the cast turns
            // into 0, so that house lands at (cx, cz + dist).
            double angle = i * (360.0 / numHouses) * Math.PI / 180.0;
            int dist = 5 + rand.nextInt(3);
            // The (int) cast truncates toward zero: at 60 degrees and dist 5, the offsets 2.5 and
            // 4.33 become 2 and 4.
            int tx = cx + (int)(Math.cos(angle) * dist);
            int tz = cz + (int)(Math.sin(angle) * dist);
            generateHouse(world, new BlockPos(tx, cy, tz), rand);
        }

        // 5. Aldeanos Humanos
        int numHumans = 3 + rand.nextInt(3);
        for (int i = 0; i < numHumans; i++) {
            // Each villager gets a random bearing and a distance of 2 to 5, and the +0.5 in the
            // spawn call centres it on the chosen block, one above the grass layer.
            double angle = rand.nextDouble() * 2 * Math.PI;
            int dist = 2 + rand.nextInt(4);
            int ox = cx + (int)(Math.cos(angle) * dist);
            int oz = cz + (int)(Math.sin(angle) * dist);

            EntityHumanVillager human = new EntityHumanVillager(world);
            human.func_70012_b(ox + 0.5, cy + 1, oz + 0.5, rand.nextFloat() * 360.0F, 0.0F);
            world.func_72838_d(human);
        }

        // 6. Dador de misiones (EntityHumanQuestGiver)
        double angle = rand.nextDouble() * 2 * Math.PI;
        // The quest giver uses the same ring placement with a fixed distance of 3, so after
        // truncation its larger offset is 2 or 3 blocks.
        int dist = 3;
        int ox = cx + (int)(Math.cos(angle) * dist);
        int oz = cz + (int)(Math.sin(angle) * dist);

        EntityHumanQuestGiver questGiver = new EntityHumanQuestGiver(world);
        questGiver.func_70012_b(ox + 0.5, cy + 1, oz + 0.5, rand.nextFloat() * 360.0F, 0.0F);
        world.func_72838_d(questGiver);

        // 7. Cofres
        generateChest(world, new BlockPos(cx + 3, cy + 1, cz + 3), rand);
        generateChest(world, new BlockPos(cx - 3, cy + 1, cz - 3), rand);
    }

    /**
     * Builds a 3x3 hut around pos: a plank floor at pos level, cobblestone walls two blocks high
     * on the outer ring, and wooden slabs on top at y + 3.
     */
    private void generateHouse(World world, BlockPos pos, Random rand) {
        int x = pos.func_177958_n();
        int y = pos.func_177956_o();
        int z = pos.func_177952_p();

        // Base (Piso de tablones)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.func_180501_a(new BlockPos(x + dx, y, z + dz), Blocks.field_150344_f.func_176223_P(), 2);
            }
        }
        // Paredes
        for (int dx = -1; dx <= 1; dx++) {
            // Each loop pair writes two opposite walls at y+1 and y+2, and the corners belong to
            // both pairs, so they are set twice with the same block.
            for (int dy = 1; dy <= 2; dy++) {
                world.func_180501_a(new BlockPos(x + dx, y + dy, z - 1), Blocks.field_150347_e.func_176223_P(), 2);
                world.func_180501_a(new BlockPos(x + dx, y + dy, z + 1), Blocks.field_150347_e.func_176223_P(), 2);
            }
        }
        for (int dz = -1; dz <= 1; dz++) {
            for (int dy = 1; dy <= 2; dy++) {
                world.func_180501_a(new BlockPos(x - 1, y + dy, z + dz), Blocks.field_150347_e.func_176223_P(), 2);
                world.func_180501_a(new BlockPos(x + 1, y + dy, z + dz), Blocks.field_150347_e.func_176223_P(), 2);
            }
        }
        // Techo
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.func_180501_a(new BlockPos(x + dx, y + 3, z + dz), Blocks.field_150376_bx.func_176223_P(), 2);
            }
        }
        // Puerta
        world.func_175698_g(new BlockPos(x, y + 1, z + 1));
        // Antorcha
        world.func_180501_a(new BlockPos(x, y + 2, z), Blocks.field_150478_aa.func_176223_P(), 2);
    }

    /**
     * Places a chest and fills up to five fixed slots, each on its own roll, so no item overwrites
     * another; for example, slot 0 gets 1 to 3 iron ingots 60% of the time, and the instanceof
     * check leaves the chest unfilled if no chest tile entity is found.
     */
    private void generateChest(World world, BlockPos pos, Random rand) {
        world.func_180501_a(pos, Blocks.field_150486_ae.func_176223_P(), 2);
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChest) {
            TileEntityChest chest = (TileEntityChest) te;
            if (rand.nextFloat() < 0.6F) chest.func_70299_a(0, new ItemStack(Items.field_151042_j, 1 + rand.nextInt(3)));
            if (rand.nextFloat() < 0.4F) chest.func_70299_a(1, new ItemStack(Items.field_151043_k, 1 + rand.nextInt(2)));
            if (rand.nextFloat() < 0.3F) chest.func_70299_a(2, new ItemStack(Items.field_151040_l, 1));
            if (rand.nextFloat() < 0.5F) chest.func_70299_a(3, new ItemStack(Items.field_151025_P, 2 + rand.nextInt(3)));
            if (rand.nextFloat() < 0.2F) chest.func_70299_a(4, new ItemStack(Items.field_151166_bC, 1 + rand.nextInt(2)));
        }
    }
}

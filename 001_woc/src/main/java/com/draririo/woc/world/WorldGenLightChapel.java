/*
 * Builds a small shrine around the mod's altar block at the overworld surface during chunk
 * generation. generate passes only if every check holds: dimension 0, a 1-in-400 roll, and a biome
 * whose registry path contains one of six words. It then takes the base one block below the height
 * value at that column and hands it to generateChapel. generateChapel lays a 5x5 floor, raises
 * 3-high corner pillars, sets the altar in the centre with four blocks at the edge midpoints, and
 * clears the space above.
 */
package com.draririo.woc.world;

import com.draririo.woc.blocks.ModBlocks;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public class WorldGenLightChapel implements IWorldGenerator {
    
    /**
     * Odds are 1 in CHANCE per overworld chunk before the biome and base checks; at 400, roughly
     * one chunk in four hundred gets past the roll.
     */
    private static final int CHANCE = 400;
    
    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, 
                         IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        
        // Every other dimension returns here, before the shared random is reseeded or drawn from.
        if (world.field_73011_w.getDimension() != 0) return;
        random.setSeed(random.nextLong() ^ 0x7A3E95C1B60D2F4BL); // rolls of its own, not the other generators'
        if (random.nextInt(CHANCE) != 0) return;
        
        // Picks a column 8 to 23 past the chunk's corner, so the 5x5 chapel stays in this chunk and
        // the ones east and south of it, which are already generated. For example, chunkX = -3
        // gives x from -40 to -25.
        int x = chunkX * 16 + 8 + random.nextInt(16);
        int z = chunkZ * 16 + 8 + random.nextInt(16);
        BlockPos pos = new BlockPos(x, 0, z);
        
        Biome biome = world.func_180494_b(pos);
        String biomeName = biome.getRegistryName().func_110623_a().toLowerCase();
        
        // Matches substrings of the lower-cased path, so a name like extreme_hills passes through
        // "hill"; any biome without one of the six words returns.
        if (!(biomeName.contains("plains") || biomeName.contains("hill") || 
              biomeName.contains("forest") || biomeName.contains("meadow") ||
              biomeName.contains("prairie") || biomeName.contains("savanna"))) {
            return;
        }
        
        int y = world.func_189649_b(x, z);
        // The base is one below the height returned for the column, and the floor is laid at that
        // y.
        BlockPos basePos = new BlockPos(x, y - 1, z);
        
        if (world.func_175623_d(basePos)) return;
        
        generateChapel(world, basePos);
        System.out.println("[WOC] Altar de la Luz generado en " + basePos);
    }
    
    private void generateChapel(World world, BlockPos center) {
        int x = center.func_177958_n();
        int y = center.func_177956_o();
        int z = center.func_177952_p();
        
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Flag 2 sends each change to clients without notifying neighbouring blocks.
                world.func_180501_a(new BlockPos(x + dx, y, z + dz), Blocks.field_150371_ca.func_176223_P(), 2);
            }
        }
        
        int[][] corners = {{-2,-2}, {2,-2}, {-2,2}, {2,2}};
        for (int[] c : corners) {
            for (int dy = 1; dy <= 3; dy++) {
                world.func_180501_a(new BlockPos(x + c[0], y + dy, z + c[1]), Blocks.field_150340_R.func_176223_P(), 2);
            }
        }
        
        world.func_180501_a(new BlockPos(x, y + 1, z), ModBlocks.LightAltar.func_176223_P(), 2);
        
        world.func_180501_a(new BlockPos(x, y + 1, z - 2), Blocks.field_150426_aN.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(x, y + 1, z + 2), Blocks.field_150426_aN.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(x - 2, y + 1, z), Blocks.field_150426_aN.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(x + 2, y + 1, z), Blocks.field_150426_aN.func_176223_P(), 2);
        
        // Clear the space above the altar
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Covers y+2 to y+5 over a 3x3 area, so the altar at y+1 is kept, and the corner
                // pillars at offset 2 lie outside it and stay standing.
                for (int dy = 2; dy <= 5; dy++) {
                    world.func_175698_g(new BlockPos(x + dx, y + dy, z + dz));
                }
            }
        }
    }
}

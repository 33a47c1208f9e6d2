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

public class WorldGenFrostAltar implements IWorldGenerator {

    /**
     * Only one roll in CHANCE passes; the dimension, biome and surface checks can still reject a
     * chunk.
     */
    private static final int CHANCE = 200; // 1 en 200 chunks

    @Override
    public void generate(Random random, int chunkX, int chunkZ,
                         World world, IChunkGenerator chunkGenerator,
                         IChunkProvider chunkProvider) {

        if (world.field_73011_w.getDimension() != 0) return;
        random.setSeed(random.nextLong() ^ 0x2F6B1D93C4A85E17L); // tiradas propias, no las de los otros generadores
        if (random.nextInt(CHANCE) != 0) return;

        // chunkX * 16 plus 8–23, e.g. chunkX = 3 gives x 56–71, keeps the ±2 layout in this chunk
        // and the ones east and south of it, which are already generated.
        int x = chunkX * 16 + 8 + random.nextInt(16);
        int z = chunkZ * 16 + 8 + random.nextInt(16);
        // y = 0 is used only for the biome lookup.
        BlockPos pos = new BlockPos(x, 0, z);

        Biome biome = world.func_180494_b(pos);
        // The biome's registry name (e.g. taiga_cold; the display name's getter is client only) is
        // lowercased and matched by substring, so any name containing these words qualifies.
        String biomeName = biome.getRegistryName().func_110623_a().toLowerCase();
        boolean validBiome = biomeName.contains("ice") || biomeName.contains("snow")
            || biomeName.contains("frozen") || biomeName.contains("cold");
        if (!validBiome) return;

        int y = world.func_189649_b(x, z);
        BlockPos basePos = new BlockPos(x, y - 1, z);

        // The water check compares against the default state only.
        if (world.func_175623_d(basePos)
            || world.func_180495_p(basePos) == Blocks.field_150355_j.func_176223_P()) return;

        generateAltar(world, basePos, random);
        System.out.println("[WOC] Altar de Escarcha generado en " + basePos + " (" + biomeName + ")");
    }

    /**
     * The layout is a 5x5 floor at y, corner pillars from y+1 to y+3, the altar at y+1 with four
     * blocks at the edge midpoints, and a 3x3 column cleared from y+2 to y+5. Clearing starts
     * above the altar and stays inside the pillars, so it leaves the ring intact and frees the
     * boss spawn point at y+3.
     */
    private void generateAltar(World world, BlockPos center, Random rand) {
        int x = center.func_177958_n();
        int y = center.func_177956_o();
        int z = center.func_177952_p();

        // Plataforma de hielo 5x5
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.func_180501_a(new BlockPos(x + dx, y, z + dz),
                    Blocks.field_150403_cj.func_176223_P(), 2);
            }
        }

        // Pilares en las esquinas
        int[][] corners = {{-2,-2},{2,-2},{-2,2},{2,2}};
        for (int[] c : corners) {
            for (int dy = 1; dy <= 3; dy++) {
                world.func_180501_a(new BlockPos(x + c[0], y + dy, z + c[1]),
                    Blocks.field_150371_ca.func_176223_P(), 2);
            }
        }

        // Bloque del altar en el centro
        world.func_180501_a(new BlockPos(x, y + 1, z),
            ModBlocks.FrostAltar.func_176223_P(), 2);

        // Luces en los lados
        world.func_180501_a(new BlockPos(x, y + 1, z - 2), Blocks.field_180398_cJ.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(x, y + 1, z + 2), Blocks.field_180398_cJ.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(x - 2, y + 1, z), Blocks.field_180398_cJ.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(x + 2, y + 1, z), Blocks.field_180398_cJ.func_176223_P(), 2);

        // Limpiar el area de arriba
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = 2; dy <= 5; dy++) {
                    world.func_175698_g(new BlockPos(x + dx, y + dy, z + dz));
                }
            }
        }
    }
}

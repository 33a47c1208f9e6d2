// Stand-in for FML's GameRegistry (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    private static final class Entry {
        final IWorldGenerator gen; final int weight; final int order;
        Entry(IWorldGenerator gen, int weight, int order) { this.gen = gen; this.weight = weight; this.order = order; }
    }

    private static final List<Entry> generators = new ArrayList<>();

    /** Generators run for every new chunk, lighter weights first. */
    public static void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
        generators.add(new Entry(generator, modGenerationWeight, generators.size()));
        generators.sort(Comparator.<Entry>comparingInt(e -> e.weight).thenComparingInt(e -> e.order));
    }

    /** Internal: runs each registered generator once for a new chunk, each with the chunk-seeded Random. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        // Per-world odd multipliers spread neighbouring chunks apart (a plain xor with fixed
        // constants could cancel Random's own scrambling and give a chunk that always rolls 0).
        Random random = new Random(world.func_72905_C());
        long xMul = random.nextLong() | 1L, zMul = random.nextLong() | 1L;
        long seed = (chunkX * xMul + chunkZ * zMul) ^ world.func_72905_C() ^ world.field_73011_w.getDimension();
        for (Entry e : new ArrayList<>(generators)) {
            random.setSeed(seed);
            e.gen.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }

    /** Host: how many generators are registered. */
    public static int generatorCount() { return generators.size(); }

    /** Host: forgets every generator (a new start in the same JVM). */
    public static void reset() { generators.clear(); }
}

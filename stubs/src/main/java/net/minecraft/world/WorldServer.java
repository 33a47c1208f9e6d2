// Stand-in for Minecraft 1.12.2's WorldServer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Runs queued tasks once per tick, populates each chunk near a given position only once, and saves
 * to or loads from one file per dimension. Loading reads biomes, populated chunks and blocks
 * first, then tile-entity data, which can only find the tile entities that placing those blocks
 * created, and entities last.
 */
public class WorldServer extends World {
    private final MinecraftServer server;
    private final List<Runnable> scheduled = new ArrayList<>();
    private final Set<Long> populated = new HashSet<>();
    private final IChunkGenerator generator = new IChunkGenerator() { };
    private final IChunkProvider chunkProvider = new IChunkProvider() { };

    public WorldServer(MinecraftServer server, WorldInfo info, int dimension) {
        super(info, dimension, false);
        this.server = server;
    }

    /** getMinecraftServer */
    public MinecraftServer func_73046_m() { return server; }

    /** addScheduledTask: runs the task at this world's next tick. */
    public void func_152344_a(Runnable task) { scheduled.add(task); }

    /** spawnParticle: sends the particles to the players near (no effect here). */
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed, int... params) { }

    @Override
    protected void beforeEntityUpdates() {
        // In Minecraft a task added on the server thread runs at once. Here every task waits for
        // this world's next tick, and a task queued while these run waits one tick more, because
        // the list is copied and cleared before any task runs.
        List<Runnable> now = new ArrayList<>(scheduled);
        scheduled.clear();
        for (Runnable r : now) r.run();
    }

    /** Host internal: each chunk within chunkRadius of pos not yet populated runs the world generators once. */
    public void populateAround(BlockPos pos, int chunkRadius) {
        int cx = pos.func_177958_n() >> 4, cz = pos.func_177952_p() >> 4;
        for (int dx = -chunkRadius; dx <= chunkRadius; dx++) {
            for (int dz = -chunkRadius; dz <= chunkRadius; dz++) {
                if (populated.add(chunkKey(cx + dx, cz + dz))) {
                    GameRegistry.generateWorld(cx + dx, cz + dz, this, generator, chunkProvider);
                }
            }
        }
    }

    /** Host internal: whether a chunk has been populated. */
    public boolean isPopulated(int chunkX, int chunkZ) { return populated.contains(chunkKey(chunkX, chunkZ)); }

    /** Host internal: onInitialSpawn (as for an egg or a natural spawn), then spawnEntity. */
    public boolean spawnWithInitialSpawn(EntityLiving entity) {
        entity.func_180482_a(func_175649_E(new BlockPos(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)), null);
        return func_72838_d(entity);
    }

    // ---------------------------------------------------------------- saving

    private File file(File worldDir) {
        return new File(worldDir, "dim" + field_73011_w.getDimension() + ".dat");
    }

    /** Host internal: writes placed blocks, biomes, populated chunks, tile entities and the
     *  non-player entities to <worldDir>/dim<N>.dat. */
    public void save(File worldDir) {
        Terrain t = terrain();
        NBTTagCompound root = new NBTTagCompound();
        NBTTagList blocks = new NBTTagList();
        for (Map.Entry<Long, IBlockState> e : t.blocks.entrySet()) {
            NBTTagCompound b = posTag(keyPos(e.getKey()));
            Block block = e.getValue().func_177230_c();
            b.func_74778_a("Id", String.valueOf(block.getRegistryName()));
            b.func_74768_a("Meta", Block.metaOf(e.getValue()));
            blocks.func_74742_a(b);
        }
        root.func_74782_a("Blocks", blocks);
        NBTTagList biomes = new NBTTagList();
        for (Map.Entry<Long, Biome> e : t.biomes.entrySet()) {
            NBTTagCompound b = chunkTag(e.getKey());
            b.func_74778_a("Name", e.getValue().func_185359_l());
            biomes.func_74742_a(b);
        }
        root.func_74782_a("Biomes", biomes);
        NBTTagList pop = new NBTTagList();
        for (Long key : populated) pop.func_74742_a(chunkTag(key));
        root.func_74782_a("Populated", pop);
        NBTTagList tiles = new NBTTagList();
        for (Map.Entry<Long, TileEntity> e : t.tileEntities.entrySet()) {
            NBTTagCompound b = posTag(keyPos(e.getKey()));
            e.getValue().writeData(b);
            tiles.func_74742_a(b);
        }
        root.func_74782_a("TileEntities", tiles);
        NBTTagList entities = new NBTTagList();
        for (Entity e : field_72996_f) {
            if (e instanceof EntityPlayer || e.field_70128_L) continue;
            NBTTagCompound tag = e.func_189511_e(new NBTTagCompound());
            // Entities are kept by Java class name and rebuilt through a constructor that takes a
            // World. Minecraft stores the registered entity id instead.
            tag.func_74778_a("StandinClass", e.getClass().getName());
            entities.func_74742_a(tag);
        }
        root.func_74782_a("Entities", entities);
        CompressedStreamTools.writeFile(root, file(worldDir));
    }

    /** Host internal: reads what save wrote (nothing happens when the file is missing). */
    public void load(File worldDir) {
        NBTTagCompound root = CompressedStreamTools.readFile(file(worldDir));
        if (root == null) return;
        NBTTagList biomes = root.func_150295_c("Biomes", 10);
        for (int i = 0; i < biomes.func_74745_c(); i++) {
            NBTTagCompound b = biomes.func_150305_b(i);
            Biome biome = Biome.BY_NAME.get(b.func_74779_i("Name"));
            if (biome != null) setBiome(b.func_74762_e("X"), b.func_74762_e("Z"), biome);
        }
        NBTTagList pop = root.func_150295_c("Populated", 10);
        for (int i = 0; i < pop.func_74745_c(); i++) {
            populated.add(chunkKey(pop.func_150305_b(i).func_74762_e("X"), pop.func_150305_b(i).func_74762_e("Z")));
        }
        NBTTagList blocks = root.func_150295_c("Blocks", 10);
        for (int i = 0; i < blocks.func_74745_c(); i++) {
            NBTTagCompound b = blocks.func_150305_b(i);
            Block block = Block.REGISTRY.get(new ResourceLocation(b.func_74779_i("Id")));
            if (block != null) func_180501_a(tagPos(b), block.func_176203_a(b.func_74762_e("Meta")), 2);
        }
        NBTTagList tiles = root.func_150295_c("TileEntities", 10);
        for (int i = 0; i < tiles.func_74745_c(); i++) {
            NBTTagCompound b = tiles.func_150305_b(i);
            TileEntity te = func_175625_s(tagPos(b));
            if (te != null) te.readData(b);
        }
        NBTTagList entities = root.func_150295_c("Entities", 10);
        for (int i = 0; i < entities.func_74745_c(); i++) {
            NBTTagCompound tag = entities.func_150305_b(i);
            try {
                Entity e = (Entity) Class.forName(tag.func_74779_i("StandinClass")).getConstructor(World.class).newInstance(this);
                e.func_70020_e(tag);
                func_72838_d(e);
            } catch (ReflectiveOperationException | RuntimeException ex) {
                System.err.println("[host] could not load entity " + tag.func_74779_i("StandinClass") + ": " + ex);
            }
        }
    }

    private static NBTTagCompound posTag(int[] p) {
        NBTTagCompound t = new NBTTagCompound();
        t.func_74768_a("X", p[0]);
        t.func_74768_a("Y", p[1]);
        t.func_74768_a("Z", p[2]);
        return t;
    }

    private static BlockPos tagPos(NBTTagCompound t) {
        return new BlockPos(t.func_74762_e("X"), t.func_74762_e("Y"), t.func_74762_e("Z"));
    }

    private static NBTTagCompound chunkTag(long key) {
        NBTTagCompound t = new NBTTagCompound();
        t.func_74768_a("X", (int) (key >> 32));
        t.func_74768_a("Z", (int) key);
        return t;
    }
}

// Stand-in for Minecraft 1.12.2's World (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Blocks live in a map (placed blocks, air included) over a generated terrain: stone up to y 59,
 * dirt 60..62, grass at SURFACE_Y (sand in deserts and on beaches), air above. Biomes are kept
 * per chunk (Plains by default).
 */
public class World {
    /** Host internal: y of the generated surface block; getHeight gives SURFACE_Y + 1 there. */
    public static final int SURFACE_Y = 63;

    /** isRemote: true for the client's world. */
    public final boolean field_72995_K;
    /** provider */
    public final WorldProvider field_73011_w;
    /** rand */
    public final Random field_73012_v;
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();

    protected WorldInfo worldInfo;
    private Terrain terrain = new Terrain();
    private World terrainSource;
    private final VillageCollection villages = new VillageCollection();

    /** Host internal. */
    protected World(WorldInfo info, int dimension, boolean remote) {
        this.worldInfo = info;
        this.field_72995_K = remote;
        this.field_73011_w = new WorldProvider(dimension);
        this.field_73012_v = new Random(info.getSeed() * 31L + dimension);
    }

    // ---------------------------------------------------------------- host internal

    /** One tick: time +1 (server worlds only; a client world reads its server world's time), the subclass's tasks,
     *  onUpdate for every loaded entity that is not dead, then the dead ones are dropped. */
    public void tick() {
        if (!field_72995_K && terrainSource == null) worldInfo.setTotalTime(worldInfo.getTotalTime() + 1);
        beforeEntityUpdates();
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L && field_72996_f.contains(e)) e.func_70071_h_();
        }
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (e.field_70128_L) removeEntityNow(e);
        }
    }

    /** Hook run each tick before the entities update (WorldServer: scheduled tasks). */
    protected void beforeEntityUpdates() { }

    /** The client world reads the same blocks, biomes, tile entities and time as source. */
    public void shareTerrain(World source) {
        this.terrain = source.terrain;
        this.terrainSource = source;
    }

    public void setBiome(int chunkX, int chunkZ, Biome biome) {
        terrain.biomes.put(chunkKey(chunkX, chunkZ), biome);
    }

    /** Drops an entity from the world at once. */
    public void removeEntityNow(Entity e) {
        boolean was = field_72996_f.remove(e);
        if (e instanceof EntityPlayer) was |= field_73010_i.remove(e);
        if (was) e.onRemovedFromWorld();
    }

    /** getDifficultyForLocation */
    public DifficultyInstance func_175649_E(BlockPos pos) {
        return new DifficultyInstance(func_175659_aa());
    }

    /** getSeed */
    public long func_72905_C() { return worldInfo.getSeed(); }

    // ---------------------------------------------------------------- world info, time

    /** getWorldInfo */
    public WorldInfo func_72912_H() { return worldInfo; }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return terrainSource != null ? terrainSource.func_82737_E() : worldInfo.getTotalTime();
    }

    /** getDifficulty */
    public EnumDifficulty func_175659_aa() { return worldInfo.getDifficulty(); }

    /** getVillageCollection */
    public VillageCollection func_175714_ae() { return villages; }

    // ---------------------------------------------------------------- blocks

    /** getBlockState */
    public IBlockState func_180495_p(BlockPos pos) {
        return stateAt(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    private IBlockState stateAt(int x, int y, int z) {
        IBlockState placed = terrain.blocks.get(posKey(x, y, z));
        return placed != null ? placed : generated(x, y, z);
    }

    /** The generated terrain at a position. */
    private IBlockState generated(int x, int y, int z) {
        if (y < 0 || y > SURFACE_Y) return Blocks.AIR.func_176223_P();
        Biome biome = biomeAt(x >> 4, z >> 4);
        boolean sandy = biome == Biomes.DESERT || biome == Biomes.BEACH;
        if (y == SURFACE_Y) return (sandy ? Blocks.field_150354_m : Blocks.field_150349_c).func_176223_P();
        if (y >= SURFACE_Y - 3) return (sandy ? Blocks.field_150354_m : Blocks.field_150346_d).func_176223_P();
        return Blocks.field_150348_b.func_176223_P();
    }

    /** setBlockState: places the state (y 0..255); a block with a tile entity gets a new one. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
        if (y < 0 || y > 255) return false;
        long key = posKey(x, y, z);
        IBlockState old = stateAt(x, y, z);
        terrain.blocks.put(key, state);
        Long column = columnKey(x, z);
        Integer top = terrain.columnTop.get(column);
        if (top == null || y > top) terrain.columnTop.put(column, y);
        if (old.func_177230_c() != state.func_177230_c() || !terrain.tileEntities.containsKey(key)) {
            terrain.tileEntities.remove(key);
            TileEntity te = state.func_177230_c().createTileEntity();
            if (te != null) {
                te.world = this;
                te.pos = new BlockPos(x, y, z);
                terrain.tileEntities.put(key, te);
            }
        }
        return true;
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.AIR.func_176223_P(), 3);
    }

    /** isAirBlock */
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.AIR;
    }

    /** getHeight: one above the highest non-air block of the column (0 if there is none). */
    public int func_189649_b(int x, int z) {
        Integer top = terrain.columnTop.get(columnKey(x, z));
        int start = Math.max(SURFACE_Y, top == null ? 0 : top);
        for (int y = start; y >= 0; y--) {
            if (stateAt(x, y, z).func_177230_c() != Blocks.AIR) return y + 1;
        }
        return 0;
    }

    /** getTileEntity */
    public TileEntity func_175625_s(BlockPos pos) {
        return terrain.tileEntities.get(posKey(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
    }

    /** getBiome */
    public Biome func_180494_b(BlockPos pos) {
        return biomeAt(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    private Biome biomeAt(int chunkX, int chunkZ) {
        Biome b = terrain.biomes.get(chunkKey(chunkX, chunkZ));
        return b != null ? b : Biomes.PLAINS;
    }

    /** getChunkFromBlockCoords */
    public Chunk func_175726_f(BlockPos pos) {
        return new Chunk(this, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    // ---------------------------------------------------------------- entities

    /** spawnEntity: posts EntityJoinWorldEvent; cancelled means the entity is not added. */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
        entity.onAddedToWorld();
        return true;
    }

    /** getEntitiesWithinAABB: entities of the class whose box meets the given box (no spectators). */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    /** getEntitiesWithinAABB with a filter. */
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (!type.isInstance(e) || isSpectator(e) || !e.func_174813_aQ().intersects(box)) continue;
            T t = type.cast(e);
            if (filter == null || filter.apply(t)) out.add(t);
        }
        return out;
    }

    /** getEntitiesInAABBexcluding: every entity but one whose box meets the given box and passes the filter. */
    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (e == except || !e.func_174813_aQ().intersects(box)) continue;
            if (filter == null || filter.apply(e)) out.add(e);
        }
        return out;
    }

    /** getEntitiesWithinAABBExcludingEntity (no spectators). */
    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
        return func_175674_a(except, box, e -> !isSpectator(e));
    }

    /** getClosestPlayerToEntity: nearest non-spectator player within dist (any distance when dist < 0). */
    public EntityPlayer func_72890_a(Entity entity, double dist) {
        EntityPlayer best = null;
        double bestSq = Double.MAX_VALUE;
        for (EntityPlayer p : field_73010_i) {
            if (isSpectator(p) || p.field_70128_L) continue;
            double dx = p.field_70165_t - entity.field_70165_t;
            double dy = p.field_70163_u - entity.field_70163_u;
            double dz = p.field_70161_v - entity.field_70161_v;
            double sq = dx * dx + dy * dy + dz * dz;
            if ((dist < 0.0 || sq < dist * dist) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    private static boolean isSpectator(Entity e) {
        return e instanceof EntityPlayer && ((EntityPlayer) e).func_175149_v();
    }

    // ---------------------------------------------------------------- effects (no effect here)

    /** spawnParticle */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) { }

    /** playSound */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound,
                              SoundCategory category, float volume, float pitch) { }

    /** playEvent */
    public void func_180498_a(EntityPlayer player, int type, BlockPos pos, int data) { }

    // ---------------------------------------------------------------- storage

    static long posKey(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (y & 0xFFF) << 26) | (long) (z & 0x3FFFFFF);
    }

    static int[] keyPos(long key) {
        int x = (int) (key >> 38);
        int y = (int) ((key >> 26) & 0xFFF);
        int z = (int) (key << 38 >> 38);
        return new int[]{x, y, z};
    }

    static long columnKey(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    static long chunkKey(int chunkX, int chunkZ) { return columnKey(chunkX, chunkZ); }

    /** Blocks, biomes and tile entities; the client world shares its server world's instance. */
    static final class Terrain {
        final Map<Long, IBlockState> blocks = new HashMap<>();
        final Map<Long, Integer> columnTop = new HashMap<>();
        final Map<Long, Biome> biomes = new HashMap<>();
        final Map<Long, TileEntity> tileEntities = new HashMap<>();
    }

    /** For WorldServer's saving. */
    Terrain terrain() { return terrain; }
}

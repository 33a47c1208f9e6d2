// Stand-in for Minecraft 1.12.2's MinecraftServer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The server: one overworld (dimension 0) stored in worldDir (level.dat + playerdata/), the player
 * list and the command manager. standin.Host creates, ticks and stops it.
 */
public class MinecraftServer {
    /** Chunks around each player (and spawn) that get populated, in chunks. */
    public static final int POPULATE_RADIUS = 2;

    public final File worldDir;
    public final boolean dedicated;
    private final CommandHandler commandManager = new CommandHandler();
    private final PlayerList playerList;
    private final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    private WorldInfo worldInfo;
    private int tickCounter;
    private final List<Runnable> scheduled = new ArrayList<>();

    public MinecraftServer(File worldDir, boolean dedicated) {
        this.worldDir = worldDir;
        this.dedicated = dedicated;
        this.playerList = new PlayerList(this);
    }

    /** getPlayerList */
    public PlayerList func_184103_al() { return playerList; }

    /** getCommandManager */
    public CommandHandler func_71187_D() { return commandManager; }

    /** getWorld(dimension): the world for that dimension (the overworld when there is no other). */
    public WorldServer func_71218_a(int dimension) {
        WorldServer w = worlds.get(dimension);
        return w != null ? w : worlds.get(0);
    }

    /** addScheduledTask: runs at the server's next tick (after ServerTickEvent START, before the worlds). */
    public void func_152344_a(Runnable task) { scheduled.add(task); }

    public Collection<WorldServer> getWorlds() { return new ArrayList<>(worlds.values()); }

    public int getTickCounter() { return tickCounter; }

    private File levelFile() { return new File(worldDir, "level.dat"); }

    /** Reads level.dat (if any), creates the overworld, loads its saved entities, posts WorldEvent.Load and populates spawn. */
    public void loadWorlds() {
        worldDir.mkdirs();
        NBTTagCompound tag = CompressedStreamTools.readFile(levelFile());
        worldInfo = tag != null ? new WorldInfo(tag) : new WorldInfo();
        WorldServer overworld = new WorldServer(this, worldInfo, 0);
        worlds.put(0, overworld);
        for (WorldServer w : worlds.values()) {
            w.load(worldDir);
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(w));
        }
        overworld.populateAround(getSpawnPoint(overworld), POPULATE_RADIUS);
    }

    /** The world spawn: the surface at 0,0. */
    public BlockPos getSpawnPoint(WorldServer world) {
        return new BlockPos(0, world.func_189649_b(0, 0), 0);
    }

    /** One server tick: ServerTickEvent START, scheduled tasks, for each world (chunk population around players, PlayerTickEvent START, world tick, PlayerTickEvent END), ServerTickEvent END. */
    public void tick() {
        tickCounter++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        List<Runnable> tasks = new ArrayList<>(scheduled);
        scheduled.clear();
        for (Runnable r : tasks) r.run();
        for (WorldServer w : getWorlds()) {
            List<EntityPlayerMP> here = new ArrayList<>();
            for (EntityPlayerMP p : playerList.func_181057_v()) if (p.field_70170_p == w) here.add(p);
            for (EntityPlayerMP p : here) w.populateAround(p.func_180425_c(), POPULATE_RADIUS);
            for (EntityPlayerMP p : here) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            w.tick();
            for (EntityPlayerMP p : here) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Saves the players, then each world (WorldEvent.Save, its entities), then level.dat. */
    public void saveAll() {
        playerList.saveAll();
        for (WorldServer w : getWorlds()) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(w));
            w.save(worldDir);
        }
        CompressedStreamTools.writeFile(worldInfo.writeToNBT(), levelFile());
    }

    /** Logs every player out (each is saved), then saves the worlds. */
    public void stop() {
        for (EntityPlayerMP p : new ArrayList<>(playerList.func_181057_v())) playerList.logout(p);
        saveAll();
    }
}

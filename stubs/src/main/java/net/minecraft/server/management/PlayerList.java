// Stand-in for Minecraft 1.12.2's PlayerList (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.server.management;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent;
import standin.Loopback;

/** The logged-in players; login, logout, respawn and the player files under <world>/playerdata. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** getPlayers */
    public List<EntityPlayerMP> func_181057_v() { return players; }

    public EntityPlayerMP getPlayerByUUID(UUID id) {
        for (EntityPlayerMP p : players) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    public File getPlayerDataDir() { return new File(server.worldDir, "playerdata"); }

    /**
     * Login: new player (operator: permission level 4), read <uuid>.dat if there is one (else the
     * world spawn), LoadFromFile, added to the list and spawned in the world, PlayerLoggedInEvent.
     */
    public EntityPlayerMP login(UUID id, String name, boolean op, boolean hasClient) {
        if (getPlayerByUUID(id) != null) throw new IllegalStateException(name + " is already logged in");
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, id, name);
        player.permissionLevel = op ? 4 : 0;
        player.field_71135_a = new NetHandlerPlayServer(server, player, hasClient);
        moveToSpawn(player, world);
        File dir = getPlayerDataDir();
        NBTTagCompound tag = CompressedStreamTools.readFile(new File(dir, id + ".dat"));
        if (tag != null) player.func_70020_e(tag);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(player, dir, id.toString()));
        players.add(player);
        world.populateAround(player.func_180425_c(), MinecraftServer.POPULATE_RADIUS);
        world.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        return player;
    }

    /** Logout: PlayerLoggedOutEvent, then the player is written (SaveToFile), then removed. */
    public void logout(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
        writePlayer(player);
        player.field_70170_p.removeEntityNow(player);
        players.remove(player);
        Loopback.dropFor(player.func_110124_au());
    }

    /** Writes <playerdata>/<uuid>.dat with the player's NBT, then posts SaveToFile. */
    public void writePlayer(EntityPlayerMP player) {
        File dir = getPlayerDataDir();
        dir.mkdirs();
        NBTTagCompound tag = player.func_189511_e(new NBTTagCompound());
        CompressedStreamTools.writeFile(tag, new File(dir, player.func_110124_au() + ".dat"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player, dir, player.func_110124_au().toString()));
    }

    public void saveAll() {
        for (EntityPlayerMP p : new ArrayList<>(players)) writePlayer(p);
    }

    /**
     * Respawn (after death, or leaving the End when endConquered): a new player object that keeps
     * the old one's bed, at the bed or else the spawn, PlayerEvent.Clone(new, old, wasDeath), the
     * old one removed and the new one spawned, PlayerRespawnEvent. Leaving the End keeps
     * everything the old player had.
     */
    public EntityPlayerMP respawn(EntityPlayerMP old, boolean endConquered) {
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, old.func_110124_au(), old.func_70005_c_());
        player.permissionLevel = old.permissionLevel;
        player.field_71135_a = new NetHandlerPlayServer(server, player, old.field_71135_a != null && old.field_71135_a.hasClient);
        if (endConquered) player.func_70020_e(old.func_189511_e(new NBTTagCompound()));
        player.bedLocation = old.bedLocation;
        moveToSpawn(player, world);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !endConquered));
        old.field_70170_p.removeEntityNow(old);
        int i = players.indexOf(old);
        if (i >= 0) players.set(i, player); else players.add(player);
        world.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerRespawnEvent(player, endConquered));
        return player;
    }

    private void moveToSpawn(EntityPlayerMP player, WorldServer world) {
        BlockPos spawn = player.bedLocation != null ? player.bedLocation : server.getSpawnPoint(world);
        player.func_70012_b(spawn.func_177958_n() + 0.5, spawn.func_177956_o(), spawn.func_177952_p() + 0.5, 0.0F, 0.0F);
    }
}

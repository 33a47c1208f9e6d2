// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** A player's connection to the server (loopback: no real network). */
public class NetHandlerPlayServer {
    public final MinecraftServer server;
    /** The player this connection belongs to. */
    public final EntityPlayerMP field_147369_b;
    /** Host: true when this player's client runs here (the single-player owner); messages to others are kept. */
    public final boolean hasClient;

    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player, boolean hasClient) {
        this.server = server;
        this.field_147369_b = player;
        this.hasClient = hasClient;
    }
}

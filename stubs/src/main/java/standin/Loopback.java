// Stand-in host: the loopback network behind SimpleNetworkWrapper (queues pumped by Host each tick).
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Queues each encoded message in static lists and hands it to its channel only when pumpServer or
 * pumpClient is called, on the calling thread, whereas Forge's SimpleNetworkWrapper writes the
 * bytes to the player's network connection and runs handlers on the network thread.
 * Server-to-client messages for players with no client here are never handled; keptFor decodes
 * them for inspection.
 */
public final class Loopback {
    private static final class Packet {
        final SimpleNetworkWrapper channel; final byte[] data; final UUID player;
        Packet(SimpleNetworkWrapper channel, byte[] data, UUID player) { this.channel = channel; this.data = data; this.player = player; }
    }

    private static final List<Packet> toServer = new ArrayList<>();
    private static final List<Packet> toClient = new ArrayList<>();
    /** Messages to players with no client here: kept, never handled. */
    private static final Map<UUID, List<Packet>> kept = new LinkedHashMap<>();

    private Loopback() {}

    public static void toClient(SimpleNetworkWrapper channel, byte[] data, EntityPlayerMP player) {
        UUID id = player.func_110124_au();
        if (player.field_71135_a != null && player.field_71135_a.hasClient) {
            toClient.add(new Packet(channel, data, id));
        } else {
            kept.computeIfAbsent(id, k -> new ArrayList<>()).add(new Packet(channel, data, id));
        }
    }

    public static void toServer(SimpleNetworkWrapper channel, byte[] data) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) throw new IllegalStateException("sendToServer without a client player");
        toServer.add(new Packet(channel, data, mc.field_71439_g.func_110124_au()));
    }

    /** Server side: each queued client->server message is handled with its sender's connection. */
    public static void pumpServer(MinecraftServer server) {
        List<Packet> batch = new ArrayList<>(toServer);
        toServer.clear();
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        for (Packet p : batch) {
            EntityPlayerMP sender = server.func_184103_al().getPlayerByUUID(p.player);
            if (sender == null) continue;
            p.channel.deliver(p.data, Side.SERVER, sender.field_71135_a);
        }
    }

    /** Client side: each queued server->client message is handled. */
    public static void pumpClient() {
        List<Packet> batch = new ArrayList<>(toClient);
        toClient.clear();
        FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
        for (Packet p : batch) p.channel.deliver(p.data, Side.CLIENT, null);
    }

    /** The messages kept for a player without a client here, rebuilt (oldest first). */
    public static List<IMessage> keptFor(UUID player) {
        List<IMessage> out = new ArrayList<>();
        for (Packet p : kept.getOrDefault(player, new ArrayList<>())) {
            IMessage m = p.channel.decode(p.data, Side.CLIENT);
            if (m != null) out.add(m);
        }
        return out;
    }

    /** Messages queued for a client that is leaving are dropped. */
    public static void dropFor(UUID player) {
        for (Iterator<Packet> it = toClient.iterator(); it.hasNext(); ) if (it.next().player.equals(player)) it.remove();
    }

    public static void reset() {
        toServer.clear();
        toClient.clear();
        kept.clear();
    }
}

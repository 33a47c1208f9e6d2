// Stand-in for FML's SimpleNetworkWrapper (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;
import standin.Loopback;

/**
 * A loopback channel: each message is written with toBytes into a Netty buffer (discriminator byte
 * first), queued, and at the receiving side's next pump rebuilt with its no-arg constructor and
 * fromBytes, then handed to a new handler's onMessage.
 */
public class SimpleNetworkWrapper {
    private static final class Registration {
        final Class<? extends IMessageHandler<?, ?>> handler; final Class<? extends IMessage> type;
        Registration(Class<? extends IMessageHandler<?, ?>> handler, Class<? extends IMessage> type) {
            this.handler = handler; this.type = type;
        }
    }

    private final String name;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Integer, Registration>> bySide = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        bySide.put(Side.CLIENT, new HashMap<>());
        bySide.put(Side.SERVER, new HashMap<>());
    }

    public String getName() { return name; }

    /** side = the side that receives (and handles) this message type. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255) throw new IllegalArgumentException("Discriminator out of range: " + discriminator);
        discriminators.put(requestMessageType, discriminator);
        bySide.get(side).put(discriminator, new Registration(messageHandler, requestMessageType));
    }

    /** Server -> that player's client (kept, not handled, when the player has no client here). */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Loopback.toClient(this, encode(message), player);
    }

    /** Client -> server; the sender is the client's player. */
    public void sendToServer(IMessage message) {
        Loopback.toServer(this, encode(message));
    }

    private byte[] encode(IMessage message) {
        Integer id = discriminators.get(message.getClass());
        if (id == null) throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + name);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(id);
        message.toBytes(buf);
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        return data;
    }

    /** Host: rebuilds the message from its bytes for the receiving side (null if no such type). */
    public IMessage decode(byte[] data, Side receiver) {
        ByteBuf buf = Unpooled.wrappedBuffer(data);
        int id = buf.readUnsignedByte();
        Registration r = bySide.get(receiver).get(id);
        if (r == null) return null;
        IMessage msg = newInstance(r.type);
        msg.fromBytes(buf);
        return msg;
    }

    /**
     * Host: handles a delivered packet on the receiving side. serverHandler is the sender's
     * connection on the server side (null on the client side).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deliver(byte[] data, Side receiver, NetHandlerPlayServer serverHandler) {
        int id = data[0] & 0xFF;
        Registration r = bySide.get(receiver).get(id);
        if (r == null) {
            System.err.println("[host] channel " + name + ": no " + receiver + " handler for discriminator " + id);
            return;
        }
        IMessage msg = decode(data, receiver);
        IMessageHandler handler = newInstance(r.handler);
        IMessage reply = handler.onMessage(msg, new MessageContext(serverHandler, receiver));
        if (reply != null) {
            if (receiver == Side.SERVER) sendTo(reply, serverHandler.field_147369_b);
            else sendToServer(reply);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + cls.getName() + " with its no-arg constructor", e);
        }
    }
}

// Stand-in for FML's MessageContext (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    /** The side that received the message. */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /** Server side: the sender's connection (field_147369_b is the sending player). */
    public NetHandlerPlayServer getServerHandler() {
        if (side != Side.SERVER) throw new IllegalStateException("No server handler on the client side");
        return serverHandler;
    }
}

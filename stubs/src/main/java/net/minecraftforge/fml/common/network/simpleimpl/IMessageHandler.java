// Stand-in for FML's IMessageHandler (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** A non-null reply is sent back to the other side. */
    REPLY onMessage(REQ message, MessageContext ctx);
}

// Stand-in for FML's IMessage (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}

// Stand-in for FML's FMLCommonHandler (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /** Set by standin.Host: the physical side, the side of the code now running, the server. */
    public Side side = Side.CLIENT;
    public Side effectiveSide = Side.SERVER;
    public MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** CLIENT for single player (client + integrated server), SERVER for a dedicated server. */
    public Side getSide() { return side; }

    public Side getEffectiveSide() { return effectiveSide; }

    public MinecraftServer getMinecraftServerInstance() { return server; }
}

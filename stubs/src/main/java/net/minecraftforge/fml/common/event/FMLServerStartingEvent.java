// Stand-in for FML's FMLServerStartingEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent extends FMLEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    /** Adds the command to the server's command manager. */
    public void registerServerCommand(ICommand command) {
        server.func_71187_D().func_71560_a(command);
    }
}

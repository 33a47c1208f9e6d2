// Stand-in for Minecraft 1.12.2's ICommand (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public interface ICommand {
    /** getName */
    String func_71517_b();

    /** getUsage */
    String func_71518_a(ICommandSender sender);

    /** execute */
    void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    /** checkPermission */
    boolean func_184882_a(MinecraftServer server, ICommandSender sender);

    // Internal: other names the command answers to.
    default List<String> getAliases() { return Collections.emptyList(); }
}

// Stand-in for Minecraft 1.12.2's CommandBase (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel: operators only by default. */
    public int func_82362_a() { return 4; }

    /** checkPermission: the sender needs the required level for this command. */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    /** parseInt */
    public static int func_175755_a(String input) throws NumberInvalidException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", input);
        }
    }
}

// Stand-in for Minecraft 1.12.2's CommandHandler (host program, not available here): the server's command manager, with plain behaviour.
package net.minecraft.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandHandler {
    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    /** registerCommand: by its name and each alias. */
    public void func_71560_a(ICommand command) {
        commands.put(command.func_71517_b().toLowerCase(), command);
        // putIfAbsent means an alias never replaces an earlier entry, while the game lets an alias
        // replace another command's alias.
        for (String alias : command.getAliases()) commands.putIfAbsent(alias.toLowerCase(), command);
    }

    /** executeCommand: returns 1 when the command ran without error, else 0. */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.isEmpty() ? new String[] {""} : line.split(" +");
        ICommand command = commands.get(parts[0].toLowerCase());
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (command == null) {
            sender.func_145747_a(new TextComponentString("\u00a7cUnknown command"));
            return 0;
        }
        MinecraftServer server = sender.func_184102_h();
        if (!command.func_184882_a(server, sender)) {
            sender.func_145747_a(new TextComponentString("\u00a7cYou do not have permission to use this command."));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, args);
            // The game returns how many selector targets ran; this stub has no selectors, so
            // success is always 1.
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString("\u00a7c" + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.func_145747_a(new TextComponentString("\u00a7cAn unknown error occurred while attempting to perform this command"));
        }
        return 0;
    }
}

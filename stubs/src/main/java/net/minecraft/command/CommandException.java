// Stand-in for Minecraft 1.12.2's CommandException (host program, not available here): only the members this mod uses, with plain behaviour. The message is the translation key.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... objects) {
        super(message); // the arguments are not shown: the sender sees the key
    }
}

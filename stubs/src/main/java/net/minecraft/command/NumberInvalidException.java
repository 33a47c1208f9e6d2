// Stand-in for Minecraft 1.12.2's NumberInvalidException (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... objects) { super(message, objects); }
}

// Stand-in for Minecraft 1.12.2's ICommandSender (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    /** getName */
    String func_70005_c_();

    /** canUseCommand(permission level, command name) */
    boolean func_70003_b(int permLevel, String commandName);

    /** getEntityWorld */
    World func_130014_f_();

    /** getServer */
    MinecraftServer func_184102_h();

    /** sendMessage: ignored unless the sender shows messages. */
    default void func_145747_a(ITextComponent component) { }

    /** getCommandSenderEntity: null when the sender is not an entity. */
    default Entity func_174793_f() { return null; }
}

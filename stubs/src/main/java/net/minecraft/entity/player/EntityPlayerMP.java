// Stand-in for Minecraft 1.12.2's EntityPlayerMP (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** connection: set by the PlayerList at login */
    public NetHandlerPlayServer field_71135_a;
    // Internal: 0 normal player, 4 operator.
    public int permissionLevel;
    private final MinecraftServer server;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, UUID id, String name) {
        super(world, id, name);
        this.server = server;
    }

    /** getServerWorld */
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override
    public MinecraftServer func_184102_h() { return server; }

    /** canUseCommand: by the player's permission level. */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return permissionLevel >= permLevel;
    }
}

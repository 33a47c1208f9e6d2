// Stand-in for Minecraft 1.12.2's EntityOtherPlayerMP (host program, not available here): the client's copy of another player, with plain behaviour.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.world.World;

/** Another player as this client sees it. */
public class EntityOtherPlayerMP extends AbstractClientPlayer {
    public EntityOtherPlayerMP(World world, UUID id, String name) {
        super(world, id, name);
    }
}

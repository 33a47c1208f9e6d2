// Stand-in for Minecraft 1.12.2's WorldClient (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** The client's world: remote, same dimension and info as the server world, reading the server's terrain. */
public class WorldClient extends World {
    public WorldClient(World serverWorld) {
        super(serverWorld.func_72912_H(), serverWorld.field_73011_w.getDimension(), true);
        shareTerrain(serverWorld);
    }
}

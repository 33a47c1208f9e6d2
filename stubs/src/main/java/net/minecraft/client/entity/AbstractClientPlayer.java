// Stand-in for Minecraft 1.12.2's AbstractClientPlayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** A player as the client sees it: its player info holds the skin texture the player is drawn with. */
public abstract class AbstractClientPlayer extends EntityPlayer {
    /** playerInfo */
    private NetworkPlayerInfo field_175157_a = new NetworkPlayerInfo();

    public AbstractClientPlayer(World world, UUID id, String name) {
        super(world, id, name);
    }

    /** Internal: the skin the player renderer binds. */
    public ResourceLocation getLocationSkin() {
        return field_175157_a.func_178837_g();
    }
}

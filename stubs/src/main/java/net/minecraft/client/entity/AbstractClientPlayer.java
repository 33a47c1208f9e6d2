// Stand-in for Minecraft 1.12.2's AbstractClientPlayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** A player as the client sees it: keeps the skin texture the player is drawn with. */
public abstract class AbstractClientPlayer extends EntityPlayer {
    /** locationSkin: the skin texture (mods swap it by reflection under this name). */
    private ResourceLocation field_175157_a = new ResourceLocation("minecraft", "textures/entity/steve.png");

    public AbstractClientPlayer(World world, UUID id, String name) {
        super(world, id, name);
    }

    /** Internal: the skin the player renderer binds. */
    public ResourceLocation getLocationSkin() {
        return field_175157_a;
    }
}

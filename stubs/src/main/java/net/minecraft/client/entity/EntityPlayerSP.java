// Stand-in for Minecraft 1.12.2's EntityPlayerSP (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.world.World;

/** The local player on the client. */
public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World world, UUID id, String name) {
        super(world, id, name);
    }

    /** The client works out its own player's attributes (armour) from what it wears. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70128_L) updateEquipmentModifiers();
    }
}

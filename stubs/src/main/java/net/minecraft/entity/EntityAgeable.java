// Stand-in for Minecraft 1.12.2's EntityAgeable (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
    public EntityAgeable(World worldIn) {
        super(worldIn);
    }
}

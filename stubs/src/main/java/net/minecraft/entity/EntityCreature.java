// Stand-in for Minecraft 1.12.2's EntityCreature (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    public EntityCreature(World worldIn) {
        super(worldIn);
    }
}

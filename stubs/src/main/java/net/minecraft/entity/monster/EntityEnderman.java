// Stand-in for Minecraft 1.12.2's EntityEnderman (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityEnderman extends EntityMob {
    public EntityEnderman(World worldIn) {
        super(worldIn);
    }
}

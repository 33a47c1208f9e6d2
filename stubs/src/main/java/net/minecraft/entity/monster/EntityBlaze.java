// Stand-in for Minecraft 1.12.2's EntityBlaze (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityBlaze extends EntityMob {
    public EntityBlaze(World worldIn) {
        super(worldIn);
        this.field_70178_ae = true;
    }
}

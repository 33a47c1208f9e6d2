// Stand-in for Minecraft 1.12.2's EntityAnimal (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityAgeable {
    public EntityAnimal(World worldIn) {
        super(worldIn);
    }
}

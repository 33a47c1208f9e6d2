// Stand-in for Minecraft 1.12.2's EntityVillager (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable {
    public EntityVillager(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.6F, 1.95F);
    }
}

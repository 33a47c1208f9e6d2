// Stand-in for Minecraft 1.12.2's EntitySpider (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySpider extends EntityMob {
    public EntitySpider(World worldIn) {
        super(worldIn);
    }
}

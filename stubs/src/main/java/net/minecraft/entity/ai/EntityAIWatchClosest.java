// Stand-in for Minecraft 1.12.2's EntityAIWatchClosest (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Looking does nothing here: the task never runs. */
public class EntityAIWatchClosest extends EntityAIBase {
    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watchTarget, float maxDistance) {
        func_75248_a(2);
    }

    @Override
    public boolean func_75250_a() { return false; }
}

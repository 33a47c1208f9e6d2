// Stand-in for Minecraft 1.12.2's EntityAIWander (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Wandering is movement, which does nothing here: the task never runs. */
public class EntityAIWander extends EntityAIBase {
    public EntityAIWander(EntityCreature creature, double speed) {
        func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() { return false; }
}

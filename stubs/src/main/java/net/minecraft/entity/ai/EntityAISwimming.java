// Stand-in for Minecraft 1.12.2's EntityAISwimming (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Swimming is movement, which does nothing here: the task never runs. */
public class EntityAISwimming extends EntityAIBase {
    public EntityAISwimming(EntityLiving entity) {
        func_75248_a(4);
    }

    @Override
    public boolean func_75250_a() { return false; }
}

// Stand-in for Minecraft 1.12.2's EntityAILookIdle (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Looking does nothing here: the task never runs. */
public class EntityAILookIdle extends EntityAIBase {
    public EntityAILookIdle(EntityLiving entity) {
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() { return false; }
}

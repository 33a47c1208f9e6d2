// Stand-in for Minecraft 1.12.2's LayerRenderer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.entity.EntityLivingBase;

/** A render layer; layers draw nothing here. */
public interface LayerRenderer<E extends EntityLivingBase> {
}

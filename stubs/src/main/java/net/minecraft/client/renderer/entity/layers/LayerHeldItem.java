// Stand-in for Minecraft 1.12.2's LayerHeldItem (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;

/** Layer that draws the held items (nothing is drawn here). */
public class LayerHeldItem implements LayerRenderer<EntityLivingBase> {
    protected final RenderLivingBase<?> livingEntityRenderer;

    public LayerHeldItem(RenderLivingBase<?> livingEntityRenderer) {
        this.livingEntityRenderer = livingEntityRenderer;
    }
}

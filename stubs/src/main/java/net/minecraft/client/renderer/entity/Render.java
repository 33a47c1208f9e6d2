// Stand-in for Minecraft 1.12.2's Render (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Draws nothing; remembers the texture it would have bound. */
public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;
    protected float shadowSize;
    /** Internal: the texture used by the last doRender. */
    public ResourceLocation lastTexture;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    /** getEntityTexture */
    protected abstract ResourceLocation func_110775_a(T entity);

    /** doRender */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        lastTexture = func_110775_a(entity);
    }
}

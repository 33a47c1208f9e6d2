/*
 * Draws the Tirion entity as a standard humanoid model with one fixed texture and a held-item
 * layer. The shared static factory hands Forge a fresh renderer for each render manager it
 * supplies.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityTirion;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

public class RenderTirion extends RenderBiped<EntityTirion> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("woc", "textures/entity/tirion.png");

    public RenderTirion(RenderManager renderManager) {
        // 0.8F is the shadow size given to RenderBiped, and a plain ModelBiped supplies the
        // humanoid shape.
        super(renderManager, new ModelBiped(), 0.8F);
        this.func_177094_a(new LayerHeldItem(this));
    }

    @Override
    @Nullable
    protected ResourceLocation func_110775_a(EntityTirion entity) {
        // The texture does not depend on the entity's state, so every Tirion looks the same.
        return TEXTURE;
    }

    public static final Factory FACTORY = new Factory();

    public static class Factory implements IRenderFactory<EntityTirion> {
        @Override
        public RenderTirion createRenderFor(RenderManager manager) {
            return new RenderTirion(manager);
        }
    }
}

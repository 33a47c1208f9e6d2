/*
 * Draws the boss entity with the horned humanoid model, one fixed texture and a held-item layer;
 * Forge builds each renderer through the nested factory, passing in the render manager.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.client.model.ModelLichKing;
import com.draririo.woc.entity.EntityLichKing;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

public class RenderLichKing extends RenderLiving<EntityLichKing> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("woc", "textures/entity/lich_king.png");
    public static final Factory FACTORY = new Factory();

    public RenderLichKing(RenderManager renderManager) {
        super(renderManager, new ModelLichKing(), 0.8F); // Sombra mayor para boss
        // The layer draws whatever the entity holds at the model's arm positions.
        this.func_177094_a(new LayerHeldItem(this));
        // Runs each time the factory creates a renderer.
        System.out.println("[WOC] RenderLichKing creado con textura: " + TEXTURE);
    }

    @Nullable
    @Override
    protected ResourceLocation func_110775_a(EntityLichKing entity) {
        // Every entity gets the same texture, whatever its state.
        return TEXTURE;
    }

    public static class Factory implements IRenderFactory<EntityLichKing> {
        @Override
        public RenderLichKing createRenderFor(RenderManager manager) {
            return new RenderLichKing(manager);
        }
    }
}

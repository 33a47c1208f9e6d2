/*
 * Draws the orc villager with a 64x64-textured biped model plus a held-item layer, asking each
 * entity for its own texture so that variants look different. The nested factory creates a fresh
 * renderer for whatever render manager Forge passes in.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityOrcVillager;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

public class RenderOrcVillager extends RenderBiped<EntityOrcVillager> {

    /**
     * The factory keeps no state, so one shared instance serves every registration.
     */
    public static final Factory FACTORY = new Factory();

    public RenderOrcVillager(RenderManager renderManagerIn) {
        // Zero model inflation and zero vertical offset on a 64x64 sheet; 0.5F is the shadow size.
        super(renderManagerIn, new ModelBiped(0.0F, 0.0F, 64, 64), 0.5F);
        // Capa de items en mano
        this.func_177094_a(new LayerHeldItem(this));
    }

    /**
     * Carga la textura segun la variante del NPC
     */
    @Override
    @Nullable
    protected ResourceLocation func_110775_a(EntityOrcVillager entity) {
        // The texture choice lives on the entity, so this renderer holds no variant state.
        return entity.getTexture();
    }

    /**
     * Factory para registrar el renderer en Forge
     */
    public static class Factory implements IRenderFactory<EntityOrcVillager> {
        @Override
        public RenderOrcVillager createRenderFor(RenderManager manager) {
            return new RenderOrcVillager(manager);
        }
    }
}

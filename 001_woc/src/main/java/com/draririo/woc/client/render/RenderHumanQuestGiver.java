/*
 * Renders EntityHumanQuestGiver with a ModelBiped, a LayerHeldItem layer and one fixed texture
 * from the minecraft namespace, the priest villager skin, which every instance uses. Factory
 * builds a renderer per RenderManager through IRenderFactory, and FACTORY is one shared instance
 * of it.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityHumanQuestGiver;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

public class RenderHumanQuestGiver extends RenderBiped<EntityHumanQuestGiver> {

    public static final Factory FACTORY = new Factory();

    public RenderHumanQuestGiver(RenderManager renderManager) {
        super(renderManager, new ModelBiped(0, 0, 64, 64), 0.5F);
        this.func_177094_a(new LayerHeldItem(this));
    }

    @Override
    @Nullable
    protected ResourceLocation func_110775_a(EntityHumanQuestGiver entity) {
        // Ignores the entity and allocates a new ResourceLocation for the same path on each call.
        return new ResourceLocation("minecraft", "textures/entity/villager/priest.png");
    }

    public static class Factory implements IRenderFactory<EntityHumanQuestGiver> {
        @Override
        public RenderHumanQuestGiver createRenderFor(RenderManager manager) {
            return new RenderHumanQuestGiver(manager);
        }
    }
}

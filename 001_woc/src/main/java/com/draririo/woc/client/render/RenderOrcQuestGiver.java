/*
 * Renders EntityOrcQuestGiver as a ModelBiped with a LayerHeldItem layer. It differs from the
 * human renderers by taking its texture from each entity. Factory builds one renderer per
 * RenderManager through IRenderFactory, with FACTORY as the shared instance.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityOrcQuestGiver;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

public class RenderOrcQuestGiver extends RenderBiped<EntityOrcQuestGiver> {

    public static final Factory FACTORY = new Factory();

    public RenderOrcQuestGiver(RenderManager rm) {
        super(rm, new ModelBiped(0, 0, 64, 64), 0.5F);
        this.func_177094_a(new LayerHeldItem(this));
    }

    @Override
    @Nullable
    protected ResourceLocation func_110775_a(EntityOrcQuestGiver entity) {
        // Each orc supplies its own texture through getTexture, so individuals can differ; the
        // override allows a null result.
        return entity.getTexture();
    }

    public static class Factory implements IRenderFactory<EntityOrcQuestGiver> {
        @Override
        public RenderOrcQuestGiver createRenderFor(RenderManager manager) {
            return new RenderOrcQuestGiver(manager);
        }
    }
}

// Stand-in for Minecraft 1.12.2's RenderLivingBase (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

/** Poses and "renders" the model (nothing is drawn) with the entity's texture. */
public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase mainModel;
    /** Internal: the layers added with addLayer. */
    public final List<LayerRenderer<?>> layerRenderers = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.mainModel = model;
        this.shadowSize = shadowSize;
    }

    /** addLayer */
    public boolean func_177094_a(LayerRenderer<?> layer) {
        return layerRenderers.add(layer);
    }

    /** Internal: the model this renderer draws. */
    public ModelBase getMainModel() {
        return mainModel;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        float age = entity.field_70173_aa + partialTicks;
        float headYaw = entity.field_70759_as - entityYaw;
        float pitch = entity.field_70125_A;
        mainModel.func_78087_a(0.0F, 0.0F, age, headYaw, pitch, 0.0625F, entity);
        mainModel.func_78088_a(entity, 0.0F, 0.0F, age, headYaw, pitch, 0.0625F);
    }
}

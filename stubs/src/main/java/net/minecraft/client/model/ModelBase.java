// Stand-in for Minecraft 1.12.2's ModelBase (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

/** A model: a texture size and the parts built on it; nothing is drawn. */
public abstract class ModelBase {
    public int textureWidth = 64;
    public int textureHeight = 32;
    /** Internal: every part created for this model. */
    public final List<ModelRenderer> boxList = new ArrayList<>();

    /** render */
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /** setRotationAngles */
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
    }
}

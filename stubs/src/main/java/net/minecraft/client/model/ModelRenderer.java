// Stand-in for Minecraft 1.12.2's ModelRenderer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/** One model part: boxes, pivot, angles and children; rendering only counts. */
public class ModelRenderer {
    public final ModelBase model;
    public final int textureOffsetX;
    public final int textureOffsetY;
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    /** rotateAngleX */
    public float field_78795_f;
    public float rotateAngleY;
    /** rotateAngleZ */
    public float field_78808_h;
    /** mirror */
    public boolean field_78809_i;
    /** showModel: false skips this part and its children when rendering. */
    public boolean field_78806_j = true;
    /** Internal: boxes as {x, y, z, width, height, depth, inflate}. */
    public final List<float[]> cubeList = new ArrayList<>();
    public final List<ModelRenderer> childModels = new ArrayList<>();
    /** Internal: how many times this part was rendered. */
    public int timesRendered;

    public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
        this.model = model;
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
        model.boxList.add(this);
    }

    /** addBox with inflation */
    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float inflate) {
        cubeList.add(new float[] {x, y, z, width, height, depth, inflate});
    }

    /** setRotationPoint */
    public void func_78793_a(float x, float y, float z) {
        rotationPointX = x;
        rotationPointY = y;
        rotationPointZ = z;
    }

    /** addChild */
    public void func_78792_a(ModelRenderer child) {
        childModels.add(child);
    }

    /** render: this part and its children. */
    public void func_78785_a(float scale) {
        if (!field_78806_j) return;
        timesRendered++;
        for (ModelRenderer child : childModels) {
            child.func_78785_a(scale);
        }
    }
}

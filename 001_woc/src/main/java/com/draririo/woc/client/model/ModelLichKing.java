/*
 * Builds a humanoid model on a 64x64 texture with a second, slightly inflated layer over the head,
 * body, arms and legs, plus two tilted horns on the head and a cape on the back. Each extra box is
 * added as a child of a standard limb, so the inherited posing and drawing move and draw it with
 * that limb without code of its own. The constructor sets all geometry once, and the pose pass
 * recomputes only the cape's tilt each frame.
 */
package com.draririo.woc.client.model;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelLichKing extends ModelBiped {
    public ModelRenderer hat;
    public ModelRenderer jacket;
    public ModelRenderer rightSleeve;
    public ModelRenderer leftSleeve;
    public ModelRenderer rightPants;
    public ModelRenderer leftPants;
    public ModelRenderer hornLeft;
    public ModelRenderer hornRight;
    public ModelRenderer cape;

    public ModelLichKing() {
        this(0.0F);
    }

    public ModelLichKing(float modelSize) {
        // Passing 64 by 64 as the texture size lets the texture offsets below reach row 48 (the
        // cape) on a double-height skin layout.
        super(modelSize, 0.0F, 64, 64);

        // Cabeza
        this.field_78116_c = new ModelRenderer(this, 0, 0);
        this.field_78116_c.func_78790_a(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize);

        this.hat = new ModelRenderer(this, 32, 0);
        // The layer is inflated 0.5 so it sits just outside the head without z-fighting. As a
        // child of the head, it follows head rotation. It takes the place of the parent's own
        // headwear box at the same spot, which is hidden so the two are not drawn over each other.
        this.hat.func_78790_a(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize + 0.5F);
        this.field_78116_c.func_78792_a(this.hat);
        this.field_178720_f.field_78806_j = false;

        // Cuerpo
        this.field_78115_e = new ModelRenderer(this, 16, 16);
        this.field_78115_e.func_78790_a(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize);

        this.jacket = new ModelRenderer(this, 16, 32);
        // Each overlay copies its limb's box inflated by 0.25, with texture taken 16 rows lower
        // (row 32 instead of 16), so a second skin layer sits just outside the limb.
        this.jacket.func_78790_a(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize + 0.25F);
        this.field_78115_e.func_78792_a(this.jacket);

        // Brazo derecho
        this.field_178723_h = new ModelRenderer(this, 40, 16);
        this.field_178723_h.func_78790_a(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        this.field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);

        this.rightSleeve = new ModelRenderer(this, 40, 32);
        this.rightSleeve.func_78790_a(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.field_178723_h.func_78792_a(this.rightSleeve);

        // Brazo izquierdo
        this.field_178724_i = new ModelRenderer(this, 40, 16);
        // Mirroring lets the left arm reuse the right arm's texture at 40,16; its box spans x -1
        // to 3 from a pivot at x 5, so it grows outward like the right arm's -3 to 1 from x -5.
        this.field_178724_i.field_78809_i = true;
        this.field_178724_i.func_78790_a(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        this.field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);

        this.leftSleeve = new ModelRenderer(this, 40, 32);
        this.leftSleeve.field_78809_i = true;
        this.leftSleeve.func_78790_a(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.field_178724_i.func_78792_a(this.leftSleeve);

        // Pierna derecha
        this.field_178721_j = new ModelRenderer(this, 0, 16);
        this.field_178721_j.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.field_178721_j.func_78793_a(-2.0F, 12.0F, 0.0F);

        this.rightPants = new ModelRenderer(this, 0, 32);
        this.rightPants.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.field_178721_j.func_78792_a(this.rightPants);

        // Pierna izquierda
        this.field_178722_k = new ModelRenderer(this, 0, 16);
        this.field_178722_k.field_78809_i = true;
        this.field_178722_k.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.field_178722_k.func_78793_a(2.0F, 12.0F, 0.0F);

        this.leftPants = new ModelRenderer(this, 0, 32);
        this.leftPants.field_78809_i = true;
        this.leftPants.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.field_178722_k.func_78792_a(this.leftPants);

        // Cuernos
        this.hornLeft = new ModelRenderer(this, 48, 0);
        this.hornLeft.func_78790_a(-1.0F, -4.0F, -1.0F, 2, 4, 2, modelSize);
        // Each horn pivots on the head's top edge (y -8) at one side, and its 4-tall box rises
        // from there; the 0.4 radian roll (about 23 degrees), with the opposite sign on the other
        // horn, tilts the pair symmetrically.
        this.hornLeft.func_78793_a(-4.0F, -8.0F, 0.0F);
        this.hornLeft.field_78808_h = 0.4F;
        this.field_78116_c.func_78792_a(this.hornLeft);

        this.hornRight = new ModelRenderer(this, 48, 0);
        this.hornRight.field_78809_i = true;
        this.hornRight.func_78790_a(-1.0F, -4.0F, -1.0F, 2, 4, 2, modelSize);
        this.hornRight.func_78793_a(4.0F, -8.0F, 0.0F);
        this.hornRight.field_78808_h = -0.4F;
        this.field_78116_c.func_78792_a(this.hornRight);

        // Capa (parte del cuerpo)
        this.cape = new ModelRenderer(this, 0, 48);
        this.cape.func_78790_a(-5.0F, 0.0F, -0.5F, 10, 16, 1, modelSize);
        // A pivot at z 2.5 with a 1-deep box centred on it puts the cape between z 2 and 3, flush
        // with the back of the 4-deep body; at 10 wide and 16 tall it overhangs by 1 on each side
        // and by 4 below.
        this.cape.func_78793_a(0.0F, 0.0F, 2.5F);
        // Only a starting value; the pose pass overwrites it every frame.
        this.cape.field_78795_f = 0.1F;
        this.field_78115_e.func_78792_a(this.cape);
    }

    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The inherited draw renders each limb with its children, which is how the overlays, horns
        // and cape get drawn.
        super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);

        // Movimiento sutil de la capa
        this.cape.field_78795_f = 0.1F + (float) Math.sin(ageInTicks * 0.06F) * 0.05F;
    }
}

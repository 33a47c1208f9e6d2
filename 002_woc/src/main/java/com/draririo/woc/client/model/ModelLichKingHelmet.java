/*
 * Armour model for the head. It swaps the biped head for a larger helmet box and decorates it with
 * two back horns of two segments each, two short front horns, a crown spike and a face plate. All
 * of these are children of the head, so they follow the head yaw and pitch set by the inherited
 * pose step and are drawn by the inherited render. Both overrides only delegate.
 */
package com.draririo.woc.client.model;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelLichKingHelmet extends ModelBiped {

    public ModelRenderer hornLeft1;
    public ModelRenderer hornLeft2;
    public ModelRenderer hornRight1;
    public ModelRenderer hornRight2;
    public ModelRenderer hornFrontLeft;
    public ModelRenderer hornFrontRight;
    public ModelRenderer crownSpike;
    public ModelRenderer faceMask;

    public ModelLichKingHelmet(float scale) {
        // The texture sheet is 64 by 64, so the face plate's v offset of 32 falls in the lower
        // half of the sheet.
        super(scale, 0.0F, 64, 64);

        // основная голова со шлемом
        this.field_78116_c = new ModelRenderer(this, 0, 0);
        // The 9x10x9 box runs from y -9 to 1 and grows by scale + 0.3, so with scale 0 it spans x
        // and z -4.8..4.8 and y -9.3..1.3.
        this.field_78116_c.func_78790_a(-4.5F, -9.0F, -4.5F, 9, 10, 9, scale + 0.3F);
        this.field_78116_c.func_78793_a(0.0F, 0.0F, 0.0F);

        // левый задний рог
        this.hornLeft1 = new ModelRenderer(this, 36, 0);
        this.hornLeft1.func_78790_a(-1.5F, -3.0F, -1.5F, 3, 4, 3, scale);
        // The base segment pivots at x -4.5, on the box's unscaled side, and 7 above the head
        // pivot, near the top.
        this.hornLeft1.func_78793_a(-4.5F, -7.0F, 0.0F);
        // It rolls 0.5 radians about Z and tilts -0.2 about X. The right horn uses -0.5 with the
        // same X tilt, so the pair mirrors across x 0.
        this.hornLeft1.field_78808_h = 0.5F;
        this.hornLeft1.field_78795_f = -0.2F;

        this.hornLeft2 = new ModelRenderer(this, 36, 8);
        this.hornLeft2.func_78790_a(-1.0F, -6.0F, -1.0F, 2, 6, 2, scale);
        // The tip's pivot at y -3 is the top of the base box, which runs y -3..1, so the tip grows
        // from the end of the base.
        this.hornLeft2.func_78793_a(0.0F, -3.0F, 0.0F);
        // As a child, the tip's turns are applied on top of the base's, so the horn bends further
        // along its length.
        this.hornLeft2.field_78808_h = 0.3F;
        this.hornLeft2.field_78795_f = -0.3F;
        this.hornLeft1.func_78792_a(this.hornLeft2);

        // правый задний рог
        this.hornRight1 = new ModelRenderer(this, 36, 0);
        // The mirrored texture, x +4.5 and negated Z angles together make this horn a reflection
        // of the left one.
        this.hornRight1.field_78809_i = true;
        this.hornRight1.func_78790_a(-1.5F, -3.0F, -1.5F, 3, 4, 3, scale);
        this.hornRight1.func_78793_a(4.5F, -7.0F, 0.0F);
        this.hornRight1.field_78808_h = -0.5F;
        this.hornRight1.field_78795_f = -0.2F;

        this.hornRight2 = new ModelRenderer(this, 36, 8);
        this.hornRight2.field_78809_i = true;
        this.hornRight2.func_78790_a(-1.0F, -6.0F, -1.0F, 2, 6, 2, scale);
        this.hornRight2.func_78793_a(0.0F, -3.0F, 0.0F);
        this.hornRight2.field_78808_h = -0.3F;
        this.hornRight2.field_78795_f = -0.3F;
        this.hornRight1.func_78792_a(this.hornRight2);

        // передние короткие рожки
        this.hornFrontLeft = new ModelRenderer(this, 36, 18);
        this.hornFrontLeft.func_78790_a(-0.5F, -2.5F, -0.5F, 1, 3, 1, scale);
        // The pivot lies inside the helmet box, 0.8 behind its front face at scale 0. Only the
        // upper part of the 3-tall horn, from y -11 to -8, rises past the box top at -9.3 before
        // the -0.6 tilt.
        this.hornFrontLeft.func_78793_a(-2.5F, -8.5F, -4.0F);
        this.hornFrontLeft.field_78795_f = -0.6F;

        this.hornFrontRight = new ModelRenderer(this, 36, 18);
        this.hornFrontRight.field_78809_i = true;
        this.hornFrontRight.func_78790_a(-0.5F, -2.5F, -0.5F, 1, 3, 1, scale);
        this.hornFrontRight.func_78793_a(2.5F, -8.5F, -4.0F);
        this.hornFrontRight.field_78795_f = -0.6F;

        // шип на макушке
        this.crownSpike = new ModelRenderer(this, 36, 24);
        this.crownSpike.func_78790_a(-0.5F, -3.0F, -0.5F, 1, 3, 1, scale);
        // The pivot at y -9 is the top of the unscaled head box, and the spike rises 3 from there.
        this.crownSpike.func_78793_a(0.0F, -9.0F, 0.0F);
        this.crownSpike.field_78795_f = -0.1F;

        // защитная маска на лице
        this.faceMask = new ModelRenderer(this, 0, 32);
        // z -5.0 puts the mask's front 0.2 ahead of the head box's front face, which the head's
        // extra 0.3 of inflation moves out from -4.5 to -4.8.
        this.faceMask.func_78790_a(-3.5F, -3.0F, -5.0F, 7, 6, 1, scale);
        this.faceMask.func_78793_a(0.0F, 0.0F, 0.0F);

        // Adding each decoration as a child of the head is what makes the inherited render draw it
        // and apply the head rotation. A part left out of these calls would never be drawn.
        this.field_78116_c.func_78792_a(this.hornLeft1);
        this.field_78116_c.func_78792_a(this.hornRight1);
        this.field_78116_c.func_78792_a(this.hornFrontLeft);
        this.field_78116_c.func_78792_a(this.hornFrontRight);
        this.field_78116_c.func_78792_a(this.crownSpike);
        this.field_78116_c.func_78792_a(this.faceMask);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount,
                       float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The inherited render draws the head, and with it all six attached decorations.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
    }
}

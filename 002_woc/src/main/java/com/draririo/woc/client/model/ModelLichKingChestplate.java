/*
 * Armour model for the torso. It replaces the biped body with a wider, deeper box and hangs two
 * spiked shoulder pieces, a small chest insert and a back plate off it. Every added part is a
 * child of the body, so the inherited render draws it and the inherited pose step moves it with
 * the body. Both overrides therefore only delegate.
 */
package com.draririo.woc.client.model;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelLichKingChestplate extends ModelBiped {

    public ModelRenderer chestBody;
    public ModelRenderer shoulderLeft;
    public ModelRenderer shoulderRight;
    public ModelRenderer shoulderSpikeLeft;
    public ModelRenderer shoulderSpikeRight;
    public ModelRenderer gemChest;
    public ModelRenderer backCape;

    public ModelLichKingChestplate(float scale) {
        // The texture sheet is 128 by 64, and the u,v offsets below index into it.
        super(scale, 0.0F, 128, 64);

        // нагрудная бронепластина
        this.field_78115_e = new ModelRenderer(this, 16, 16);
        // The 10x12x7 box grows by scale + 0.5, so with scale 0 it spans x -5.5..5.5, y -0.5..12.5
        // and z -4..4 around the body pivot.
        this.field_78115_e.func_78790_a(-5.0F, 0.0F, -3.5F, 10, 12, 7, scale + 0.5F);
        this.field_78115_e.func_78793_a(0.0F, 0.0F, 0.0F);

        // левое плечо — большое с шипом
        this.shoulderLeft = new ModelRenderer(this, 60, 16);
        this.shoulderLeft.func_78790_a(-3.5F, -2.5F, -3.5F, 7, 5, 7, scale + 0.4F);
        // The pivot sits at x -5 on the body's side edge, 1.5 down. The mirrored piece below sits
        // at x +5 with the opposite 0.15 radian roll about Z, so the pair leans symmetrically.
        this.shoulderLeft.func_78793_a(-5.0F, 1.5F, 0.0F);
        this.shoulderLeft.field_78808_h = 0.15F;

        this.shoulderSpikeLeft = new ModelRenderer(this, 60, 30);
        this.shoulderSpikeLeft.func_78790_a(-0.5F, -4.0F, -0.5F, 1, 3, 1, scale);
        // The spike pivot is 2 above the shoulder pivot and its box runs y -4..-1 from there. With
        // scale 0 the spike covers y -6..-3 in shoulder space, just above the shoulder box's top
        // at -2.9.
        this.shoulderSpikeLeft.func_78793_a(0.0F, -2.0F, 0.0F);
        this.shoulderLeft.func_78792_a(this.shoulderSpikeLeft);

        // правое плечо — большое с шипом
        this.shoulderRight = new ModelRenderer(this, 60, 16);
        this.shoulderRight.field_78809_i = true;
        this.shoulderRight.func_78790_a(-3.5F, -2.5F, -3.5F, 7, 5, 7, scale + 0.4F);
        this.shoulderRight.func_78793_a(5.0F, 1.5F, 0.0F);
        this.shoulderRight.field_78808_h = -0.15F;

        this.shoulderSpikeRight = new ModelRenderer(this, 60, 30);
        this.shoulderSpikeRight.field_78809_i = true;
        this.shoulderSpikeRight.func_78790_a(-0.5F, -4.0F, -0.5F, 1, 3, 1, scale);
        this.shoulderSpikeRight.func_78793_a(0.0F, -2.0F, 0.0F);
        this.shoulderRight.func_78792_a(this.shoulderSpikeRight);

        // вставка на груди
        this.gemChest = new ModelRenderer(this, 0, 36);
        // The insert's front face is at z -4.3 minus scale, 0.3 in front of the body's front face
        // at -4.0 minus scale, so it shows over the plate.
        this.gemChest.func_78790_a(-1.0F, 3.0F, -4.3F, 2, 2, 1, scale);
        this.gemChest.func_78793_a(0.0F, 0.0F, 0.0F);

        // задний щиток
        this.backCape = new ModelRenderer(this, 16, 36);
        // The plate covers z 3.5..4.5 and grows by scale + 0.2, so it reaches 4.7 + scale, past
        // the body's back face at 4.0 + scale.
        this.backCape.func_78790_a(-5.0F, 0.0F, 3.5F, 10, 8, 1, scale + 0.2F);
        this.backCape.func_78793_a(0.0F, 0.0F, 0.0F);
        // The plate is hinged at its pivot on the body's top edge at y 0, so this 0.15 radian turn
        // about X moves its lower end more than its top.
        this.backCape.field_78795_f = 0.15F;

        // These four parts are children of the body, so the body's render call draws them and they
        // take on its rotation. Nothing else renders them.
        this.field_78115_e.func_78792_a(this.shoulderLeft);
        this.field_78115_e.func_78792_a(this.shoulderRight);
        this.field_78115_e.func_78792_a(this.gemChest);
        this.field_78115_e.func_78792_a(this.backCape);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount,
                       float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // No extra render calls are needed, because every added part hangs off the body.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
    }
}

/*
 * Armour model for the feet. It rebuilds both biped legs as slightly larger boxes, hangs a small
 * tilted spike on each leg and adds a cuff box at each leg's pivot. The spikes are children of the
 * legs, so they swing with the legs when the inherited pose step moves them. The cuffs are
 * separate parts drawn after the inherited render, so they keep their constructor pose.
 */
package com.draririo.woc.client.model;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelLichKingBoots extends ModelBiped {

    public ModelRenderer bootLeft;
    public ModelRenderer bootRight;
    public ModelRenderer bootSpikeLeft;
    public ModelRenderer bootSpikeRight;
    public ModelRenderer bootCuffLeft;
    public ModelRenderer bootCuffRight;

    public ModelLichKingBoots(float scale) {
        // The texture sheet is 64 by 32, and each ModelRenderer below samples it at its own u,v
        // offset.
        super(scale, 0.0F, 64, 32);

        // переопределяем ноги
        this.field_178722_k  = new ModelRenderer(this, 0, 16);
        // The 4x12x4 leg box grows by scale + 0.4 on every side, so with scale 0 it spans x
        // -2.4..2.4 and y -0.4..12.4 around the pivot.
        this.field_178722_k.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.4F);
        this.field_178722_k.func_78793_a(2.0F, 12.0F, 0.0F);

        this.field_178721_j = new ModelRenderer(this, 0, 16);
        // Mirroring flips the texture on this leg, so the same 0,16 region serves both legs.
        this.field_178721_j.field_78809_i = true;
        this.field_178721_j.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.4F);
        this.field_178721_j.func_78793_a(-2.0F, 12.0F, 0.0F);

        // манжеты на ботах
        this.bootCuffLeft = new ModelRenderer(this, 16, 16);
        // The cuff grows by scale + 0.6, so with scale 0 its sides sit 3.1 from the pivot against
        // the leg's 2.4, and it covers y 12..14 at the top of the leg.
        this.bootCuffLeft.func_78790_a(-2.5F, 0.0F, -2.5F, 5, 2, 5, scale + 0.6F);
        this.bootCuffLeft.func_78793_a(2.0F, 12.0F, 0.0F);

        this.bootCuffRight = new ModelRenderer(this, 16, 16);
        this.bootCuffRight.field_78809_i = true;
        this.bootCuffRight.func_78790_a(-2.5F, 0.0F, -2.5F, 5, 2, 5, scale + 0.6F);
        this.bootCuffRight.func_78793_a(-2.0F, 12.0F, 0.0F);

        // шипы на ногах
        this.bootSpikeLeft = new ModelRenderer(this, 36, 0);
        this.bootSpikeLeft.func_78790_a(-0.5F, -1.5F, -0.5F, 1, 2, 1, scale);
        // This pivot is in the leg's own space: 8 down the leg and on its front face at z -2.
        this.bootSpikeLeft.func_78793_a(0.0F, 8.0F, -2.0F);
        // The -0.4 radian turn about X is applied on top of the leg's own rotation, because the
        // spike is a child of the leg.
        this.bootSpikeLeft.field_78795_f = -0.4F;

        this.bootSpikeRight = new ModelRenderer(this, 36, 0);
        this.bootSpikeRight.field_78809_i = true;
        this.bootSpikeRight.func_78790_a(-0.5F, -1.5F, -0.5F, 1, 2, 1, scale);
        this.bootSpikeRight.func_78793_a(0.0F, 8.0F, -2.0F);
        this.bootSpikeRight.field_78795_f = -0.4F;

        // Attaching the spikes as children makes the inherited leg render draw them and carry them
        // through the leg swing, so they need no render call of their own.
        this.field_178722_k.func_78792_a(this.bootSpikeLeft);
        this.field_178721_j.func_78792_a(this.bootSpikeRight);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount,
                       float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // The cuffs are not children of any biped part, so they are drawn here in their fixed pose
        // and do not follow the leg swing.
        this.bootCuffLeft.func_78785_a(scale);
        this.bootCuffRight.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        // Only delegates. The legs pass their pose on to the spike children, and the cuffs receive
        // no pose at all.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
    }
}

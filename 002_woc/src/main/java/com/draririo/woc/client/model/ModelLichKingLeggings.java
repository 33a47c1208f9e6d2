/*
 * Armour model for the legs. It rebuilds both biped legs slightly larger and puts a tilted spike
 * on each leg. It also adds a skirt box and two cuff boxes. The knee spikes are leg children and
 * swing with the legs, while the skirt and cuffs are standalone parts that render draws around the
 * inherited call, so they keep their constructor pose.
 */
package com.draririo.woc.client.model;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelLichKingLeggings extends ModelBiped {

    public ModelRenderer skirt;
    public ModelRenderer kneeSpikeLeft;
    public ModelRenderer kneeSpikeRight;
    public ModelRenderer bootCuffLeft;
    public ModelRenderer bootCuffRight;

    public ModelLichKingLeggings(float scale) {
        // The texture sheet is 128 by 64, and the u,v offsets below index into it.
        super(scale, 0.0F, 128, 64);

        this.field_178722_k  = new ModelRenderer(this, 0, 16);
        // Each leg grows by scale + 0.3, so with scale 0 it spans x -2.3..2.3 and y -0.3..12.3
        // about its pivot.
        this.field_178722_k.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.3F);
        this.field_178722_k.func_78793_a(2.0F, 12.0F, 0.0F);

        this.field_178721_j = new ModelRenderer(this, 0, 16);
        this.field_178721_j.field_78809_i = true;
        this.field_178721_j.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.3F);
        this.field_178721_j.func_78793_a(-2.0F, 12.0F, 0.0F);

        // тяжёлый доспешный кильт поверх ног
        this.skirt = new ModelRenderer(this, 0, 32);
        // Spans x -4.5..4.5, y 12..21 and z -3..3 from the model origin, hanging from the top of
        // the legs at y 12, and is attached to no other part.
        this.skirt.func_78790_a(-4.5F, 0.0F, -3.0F, 9, 9, 6, scale + 0.3F);
        this.skirt.func_78793_a(0.0F, 12.0F, 0.0F);

        // наколенные шипы
        this.kneeSpikeLeft = new ModelRenderer(this, 36, 0);
        this.kneeSpikeLeft.func_78790_a(-0.5F, -2.0F, -0.5F, 1, 2, 1, scale);
        // In leg space the pivot is 2 out to the side, 5 down and on the front face at z -2. The
        // right spike uses x -2, so both spikes sit on the legs' outer sides.
        this.kneeSpikeLeft.func_78793_a(2.0F, 5.0F, -2.0F);
        // The -0.3 radian tilt about X is applied on top of the leg swing, because the spike is a
        // child of the leg.
        this.kneeSpikeLeft.field_78795_f = -0.3F;

        this.kneeSpikeRight = new ModelRenderer(this, 36, 0);
        this.kneeSpikeRight.field_78809_i = true;
        this.kneeSpikeRight.func_78790_a(-0.5F, -2.0F, -0.5F, 1, 2, 1, scale);
        this.kneeSpikeRight.func_78793_a(-2.0F, 5.0F, -2.0F);
        this.kneeSpikeRight.field_78795_f = -0.3F;

        // манжеты
        this.bootCuffLeft = new ModelRenderer(this, 36, 8);
        // The cuff grows by scale + 0.4, so with scale 0 its sides sit 2.9 from the pivot against
        // the leg's 2.3, covering y 12..14 at the top of the leg.
        this.bootCuffLeft.func_78790_a(-2.5F, 0.0F, -2.5F, 5, 2, 5, scale + 0.4F);
        this.bootCuffLeft.func_78793_a(2.0F, 12.0F, 0.0F);

        this.bootCuffRight = new ModelRenderer(this, 36, 8);
        this.bootCuffRight.field_78809_i = true;
        this.bootCuffRight.func_78790_a(-2.5F, 0.0F, -2.5F, 5, 2, 5, scale + 0.4F);
        this.bootCuffRight.func_78793_a(-2.0F, 12.0F, 0.0F);

        // Only the knee spikes are attached, and the skirt and cuffs are drawn directly in render.
        this.field_178722_k.func_78792_a(this.kneeSpikeLeft);
        this.field_178721_j.func_78792_a(this.kneeSpikeRight);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount,
                       float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The skirt is drawn first, then the biped parts through the inherited call, then the
        // cuffs. None of these three follows the leg swing.
        this.skirt.func_78785_a(scale);
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.bootCuffLeft.func_78785_a(scale);
        this.bootCuffRight.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        // Only delegates, so the skirt and cuffs get no pose here.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
    }
}

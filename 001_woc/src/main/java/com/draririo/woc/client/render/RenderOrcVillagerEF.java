/*
 * Epic Fight renderer for the orc villager: it hands the base class a fixed orc texture path but
 * overrides the lookup so that each entity supplies its own variant texture.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityOrcVillager;

import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.client.renderer.entity.SimpleTexturBipedRenderer;

import net.minecraft.util.ResourceLocation;

public class RenderOrcVillagerEF extends SimpleTexturBipedRenderer<EntityOrcVillager, BipedMobData<EntityOrcVillager>> {

    public RenderOrcVillagerEF() {
        super("woc:textures/entity/orc_npc_1.png");
    }

    @Override
    protected ResourceLocation getEntityTexture(EntityOrcVillager entity) {
        return entity.getTexture();
    }
}

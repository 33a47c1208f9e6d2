/*
 * Renders Tirion through Epic Fight's biped renderer, using the same texture as the plain
 * renderer, and prints a message to standard output each time one is built.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityTirion;

import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.client.renderer.entity.SimpleTexturBipedRenderer;

public class RenderTirionEF extends SimpleTexturBipedRenderer<EntityTirion, BipedMobData<EntityTirion>> {

    public RenderTirionEF() {
        super("woc:textures/entity/tirion.png");
        System.out.println("[WOC] RenderTirionEF creado (Epic Fight renderer)");
    }
}

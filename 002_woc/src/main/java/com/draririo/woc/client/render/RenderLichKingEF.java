/*
 * Epic Fight biped renderer for EntityLichKing that passes one fixed texture path to its parent
 * and prints a line to standard output each time it is constructed.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.entity.EntityLichKing;

import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.client.renderer.entity.SimpleTexturBipedRenderer;

/**
 * Renderer de Epic Fight para el Lich King.
 * Hereda de SimpleTexturBipedRenderer.
 */
public class RenderLichKingEF extends SimpleTexturBipedRenderer<EntityLichKing, BipedMobData<EntityLichKing>> {

    public RenderLichKingEF() {
        super("woc:textures/entity/lich_king.png");
        System.out.println("[WOC] RenderLichKingEF creado (Epic Fight renderer)");
    }
}

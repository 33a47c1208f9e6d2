/*
 * Starts the mod with the epicfight side loaded and asks that library's renderer table for the
 * Lich King, Tirion and orc villager renderers, checking each one's class name and the texture it
 * picks. An orc is spawned beside the player and ticked so that the client copy carries the
 * variant that selects its texture.
 */
package com.draririo.woc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;

import java.nio.file.Path;

import maninthehouse.epicfight.client.events.engine.RenderEngine;
import maninthehouse.epicfight.client.renderer.entity.SimpleTexturBipedRenderer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J31 with Epic Fight loaded: its renderer table gets the Lich King's, Tirion's and the orcs' renderers. */
class EpicFightRenderersTest {

    @TempDir
    Path dir;

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String texture(Class<?> type, Object entity) {
        // The raw Class cast lets this one helper query the table for any entity type.
        SimpleTexturBipedRenderer r = RenderEngine.Events.get().getRenderer((Class) type);
        return r.getClass().getSimpleName() + " " + r.textureFor((net.minecraft.entity.EntityLivingBase) entity);
    }

    @Test
    void epicFightRenderersAreRegistered() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false, "epicfight");
        EntityPlayerMP player = host.login("Arthas", true);
        World world = host.world();
        EntityOrcVillager orc = new EntityOrcVillager(world);
        orc.func_70107_b(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        world.func_72838_d(orc);
        host.tick(2);

        assertEquals("RenderLichKingEF woc:textures/entity/lich_king.png", texture(EntityLichKing.class, new EntityLichKing(world)));
        assertEquals("RenderTirionEF woc:textures/entity/tirion.png", texture(EntityTirion.class, new EntityTirion(world)));
        // The variant is read from the server orc while the renderer is given the client copy, so
        // a match also shows the variant reached the client.
        assertEquals("RenderOrcVillagerEF woc:textures/entity/orc_npc_" + orc.getVariant() + ".png",
                texture(EntityOrcVillager.class, host.clientCopyOf(orc)));
        host.stop();
    }
}

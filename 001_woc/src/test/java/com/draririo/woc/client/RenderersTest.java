/*
 * Spawns one of each of the six entities beside a player, ticks so the client sees them, and
 * checks the texture each renderer last used; the orc's texture depends on the variant it got on
 * spawn. It then dresses the player in the Lich King set and checks the four armour layers and
 * models drawn in third person. Finally it counts the stitched sprites and item models and checks
 * the woc OBJ domain.
 */
package com.draririo.woc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.client.model.ModelLichKing;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J31: renderers for the six entities, the Lich King armour models, the texture stitch and item models. */
class RenderersTest {

    @TempDir
    Path dir;

    @Test
    void entitiesArmourSpritesAndItemModels() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Arthas", true);
        host.tick(2);
        Minecraft mc = host.client();
        mc.func_147108_a(null);
        World world = host.world();

        // A LinkedHashMap keeps insertion order, so entities spawn and are checked in the listed
        // order, and the orc keeps its place when its value is replaced.
        Map<Entity, String> textures = new LinkedHashMap<>();
        EntityOrcVillager orc = new EntityOrcVillager(world);
        textures.put(new EntityLichKing(world), "woc:textures/entity/lich_king.png");
        textures.put(new EntityTirion(world), "woc:textures/entity/tirion.png");
        // The orc's texture is unknown until it has spawned, so its entry starts null and is
        // filled in after the ticks.
        textures.put(orc, null);
        textures.put(new EntityOrcQuestGiver(world), "woc:textures/entity/orc_npc_4.png");
        textures.put(new EntityHumanVillager(world), "minecraft:textures/entity/villager/villager.png");
        textures.put(new EntityHumanQuestGiver(world), "minecraft:textures/entity/villager/priest.png");
        for (Entity e : textures.keySet()) {
            e.func_70107_b(player.field_70165_t + 3, player.field_70163_u, player.field_70161_v);
            world.func_72838_d(e);
        }
        host.tick(3);
        textures.put(orc, "woc:textures/entity/orc_npc_" + orc.getVariant() + ".png");
        for (Map.Entry<Entity, String> e : textures.entrySet()) {
            // Asks the render manager for the renderer of each client copy and compares the
            // texture it last bound, as a string so that a null reads "null"; the simple class
            // name labels a failure.
            Render<Entity> render = mc.func_175598_ae().getEntityRenderObject(host.clientCopyOf(e.getKey()));
            assertEquals(e.getValue(), String.valueOf(render.lastTexture), e.getKey().getClass().getSimpleName());
        }
        RenderLivingBase<?> lich = (RenderLivingBase<?>) mc.func_175598_ae().entityRenderMap.get(EntityLichKing.class);
        ModelLichKing model = (ModelLichKing) lich.getMainModel();
        // Both parts must have been drawn at least once during the ticks, so the horns and cape
        // belong to the Lich King model's render.
        assertTrue(model.hornLeft.timesRendered > 0 && model.cape.timesRendered > 0);

        // The player wearing the Lich King set is drawn with its four armour models.
        Item[] set = {ModItems.lichKingHelmet, ModItems.lichKingChestplate, ModItems.lichKingLeggings, ModItems.lichKingBoots};
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) player.func_184201_a(slots[i], new ItemStack(set[i]));
        // Third person view is set so the client's own player is drawn and its armour recorded.
        mc.field_71474_y.field_74320_O = 1;
        host.tick(2);
        // The leggings use layer 2 and the other three pieces use layer 1, each with its own model
        // class.
        assertEquals(java.util.Arrays.asList(
                "Arthas HEAD -> woc:textures/models/armor/lich_king_layer_1.png (ModelLichKingHelmet)",
                "Arthas CHEST -> woc:textures/models/armor/lich_king_layer_1.png (ModelLichKingChestplate)",
                "Arthas LEGS -> woc:textures/models/armor/lich_king_layer_2.png (ModelLichKingLeggings)",
                "Arthas FEET -> woc:textures/models/armor/lich_king_layer_1.png (ModelLichKingBoots)"),
                mc.func_175598_ae().getSkinMap().get("default").armourDrawn);

        // Texture stitch, item models, OBJ domain.
        assertEquals(21, mc.textureMap.sprites.size());
        assertTrue(mc.textureMap.sprites.contains(new ResourceLocation("woc", "items/frostmourne_sword_2h_frostmourne_arthas2")));
        for (String id : new String[] {"frostmourne", "ashbringer", "raiddeathknight_q_01_gnm", "lich_king_boots", "gold_coin"}) {
            // Each item's first registered model location must be its registry name with the
            // inventory variant.
            assertEquals("woc:" + id + "#inventory", ModelLoader.ITEM_MODELS.get(Item.func_111206_d("woc:" + id)).get(0).toString(), id);
        }
        assertEquals(18, ModelLoader.ITEM_MODELS.size());
        assertTrue(OBJLoader.INSTANCE.domains.contains("woc"));
        host.stop();
    }
}

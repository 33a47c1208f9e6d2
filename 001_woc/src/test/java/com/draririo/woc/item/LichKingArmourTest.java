/*
 * Puts the Lich King armour pieces on a player one at a time and checks three things: the effect
 * each piece grants, that a bonus pair of effects turns on only with the full set, and the effect
 * durations. It then reads what the client's armour layer drew, giving one texture and model entry
 * per worn slot, and checks the shape of the custom helmet and leggings models. Last, it strips
 * the set down to the death knight helm alone and checks its armour points and plain model.
 */
package com.draririo.woc.item;

import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.client.model.ModelLichKingHelmet;
import com.draririo.woc.client.model.ModelLichKingLeggings;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J24: the Lich King armour: one effect per worn piece, the full-set bonus, its models and textures; J23: the death knight helm. */
class LichKingArmourTest {

    @TempDir
    Path dir;

    @Test
    void eachPieceGivesItsEffectAndTheFullSetMore() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Arthas", false);
        // Sets a client game setting to 1 before any armour is drawn.
        host.client().field_71474_y.field_74320_O = 1;
        // armour slots: 0 feet, 1 legs, 2 chest, 3 head
        Item[] pieces = {ModItems.lichKingBoots, ModItems.lichKingLeggings, ModItems.lichKingChestplate, ModItems.lichKingHelmet};
        Potion[] effects = {MobEffects.field_76430_j, MobEffects.field_76424_c, MobEffects.field_76429_m, MobEffects.field_76439_r};
        // The loop starts at the feet and adds a piece each step, so the set is only full once the
        // helmet goes on at i == 3.
        for (int i = 0; i < 4; i++) {
            player.field_71071_by.field_70460_b.set(i, new ItemStack(pieces[i]));
            host.tick();
            assertTrue(player.func_70644_a(effects[i]), pieces[i].toString());
            // The two bonus effects are absent for the first three pieces and present only with
            // all four worn.
            assertEquals(i == 3, player.func_70644_a(MobEffects.field_76420_g));
            assertEquals(i == 3, player.func_70644_a(MobEffects.field_76426_n));
        }
        // The head piece's effect runs for 220 ticks, allowing one tick of difference.
        assertEquals(220, player.func_70660_b(MobEffects.field_76439_r).func_76459_b(), 1);
        host.tick(30);
        // After 30 more ticks the duration is still above 200, so it keeps being renewed while the
        // helmet is worn.
        assertTrue(player.func_70660_b(MobEffects.field_76439_r).func_76459_b() > 200);

        // The client records armour draws in order from head to feet. Entry 0 is always the head
        // slot.
        List<String> drawn = host.client().func_175598_ae().getSkinMap().get("default").armourDrawn;
        assertEquals("Arthas HEAD -> woc:textures/models/armor/lich_king_layer_1.png (ModelLichKingHelmet)", drawn.get(0));
        assertEquals("Arthas CHEST -> woc:textures/models/armor/lich_king_layer_1.png (ModelLichKingChestplate)", drawn.get(1));
        // Only the leggings use the layer 2 texture.
        assertEquals("Arthas LEGS -> woc:textures/models/armor/lich_king_layer_2.png (ModelLichKingLeggings)", drawn.get(2));
        assertEquals("Arthas FEET -> woc:textures/models/armor/lich_king_layer_1.png (ModelLichKingBoots)", drawn.get(3));
        // the helmet's mask stands out of its face; the kilt hangs from the top of the legs (y 12)
        ModelLichKingHelmet helmet = (ModelLichKingHelmet) ModItems.lichKingHelmet.getArmorModel(player, null, EntityEquipmentSlot.HEAD, null);
        float[] head = helmet.field_78116_c.cubeList.get(0), mask = helmet.faceMask.cubeList.get(0);
        assertTrue(mask[2] - mask[6] < head[2] - head[6], mask[2] - mask[6] + " behind " + (head[2] - head[6]));
        ModelLichKingLeggings legs = (ModelLichKingLeggings) ModItems.lichKingLeggings.getArmorModel(player, null, EntityEquipmentSlot.LEGS, null);
        assertEquals(12, legs.skirt.rotationPointY + legs.skirt.cubeList.get(0)[1]);

        // the death knight helm (J23): 3 armour points, its material's texture on the plain model
        for (int i = 0; i < 3; i++) player.field_71071_by.field_70460_b.set(i, ItemStack.field_190927_a);
        player.field_71071_by.field_70460_b.set(3, new ItemStack(ModItems.raidDeathknightHelm));
        host.tick();
        assertEquals(3, player.func_70658_aO());
        // Index 0 is the newest head draw, which now comes from the standard biped model with the
        // helm's own texture.
        assertEquals("Arthas HEAD -> woc:textures/models/armor/dk_helm_layer_1.png (ModelBiped)", drawn.get(0));
        host.stop();
    }
}

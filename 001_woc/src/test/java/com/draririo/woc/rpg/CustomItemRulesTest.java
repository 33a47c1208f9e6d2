package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.rpg.CustomInventory.Slot;

import java.nio.file.Path;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J16 rules: level refusal, which slot an item takes, bonus and max HP sums, one paper used per click. */
class CustomItemRulesTest {

    @TempDir
    Path dir;

    static void equip(Host host, String... ids) {
        for (String id : ids) RPGNetwork.sendEquipItem(id);
        host.tick(2);
    }

    @Test
    void slotsBonusesAndPapers() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP p = host.login("Varian", true);
        create(host, 1, 1, 1); // Alianza, Humano, Guerrero

        equip(host, "ring_all", "nada");
        assertTrue(said(p, "Necesitas nivel 20 para equipar Anillo del Aventurero."));
        assertTrue(CustomInventory.getInventory(p).isEmpty());

        // Rings and trinkets take slot 1, then slot 2, then replace slot 1; the neck is replaced.
        host.chat(p, "/woc setlevel 20");
        equip(host, "ring_str", "ring_int", "ring_agi", "trinket_str", "trinket_int", "amulet_str", "amulet_agi");
        assertEquals("ring_agi", CustomInventory.getItemInSlot(p, Slot.RING_1));
        assertEquals("ring_int", CustomInventory.getItemInSlot(p, Slot.RING_2));
        assertEquals("trinket_str", CustomInventory.getItemInSlot(p, Slot.TRINKET_1));
        assertEquals("trinket_int", CustomInventory.getItemInSlot(p, Slot.TRINKET_2));
        assertEquals("amulet_agi", CustomInventory.getItemInSlot(p, Slot.NECK));

        // The five bonuses are the sums of what is worn; max HP is the class HP plus 18 per stamina.
        IRPGCapability rpg = rpg(p);
        assertArrayEquals(new int[] {4, 8, 8, 7, 0}, new int[] {rpg.getBonusStrength(), rpg.getBonusAgility(),
            rpg.getBonusStamina(), rpg.getBonusIntellect(), rpg.getBonusSpirit()});
        int classHp = (int) (RPGCapability.calculateMaxHp(20) * 1.2);
        assertEquals(classHp + 8 * 18, rpg.getMaxHp());

        // An emptied slot is filled first.
        RPGNetwork.sendUnequipItem(Slot.TRINKET_1);
        host.tick(2);
        assertEquals(0, rpg.getBonusStrength());
        assertEquals(classHp + 6 * 18, rpg.getMaxHp());
        equip(host, "trinket_agi");
        assertEquals("trinket_agi", CustomInventory.getItemInSlot(p, Slot.TRINKET_1));
        assertEquals("trinket_int", CustomInventory.getItemInSlot(p, Slot.TRINKET_2));

        // A stack of two papers: one is used per right-click.
        ItemStack papers = CustomItemDropSystem.createDropItemStack(CustomItemRegistry.getItem("amulet_sta"));
        papers.func_190920_e(2);
        p.func_184611_a(EnumHand.MAIN_HAND, papers);
        host.rightClickItem(p);
        assertEquals(1, p.func_184614_ca().func_190916_E());
        assertEquals("amulet_sta", CustomInventory.getItemInSlot(p, Slot.NECK));
        host.stop();
    }
}

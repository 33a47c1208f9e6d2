package com.draririo.woc.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;

import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J20: orc and human villagers and quest givers: variants, hostility, who may hurt them, saving, drops. */
class VillagersTest {

    static final String[] ORC = {"Armero Orco", "Tabernero Orco", "Mercader Orco", "Guerrero Orco"};
    static final Item[] ORC_ITEMS = {Items.field_151036_c, Items.field_151040_l, Items.field_151049_t, Items.field_151035_b};
    static final String[] HUMAN = {"Armero Humano", "Tabernero Humano", "Mercader Humano", "Guerrero Humano"};

    @TempDir
    Path dir;

    @Test
    void villagersRollAVariantHuntTheOtherFactionAndKeepTheirVariant() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP jaina = host.login("Jaina", false), thrall = host.login("Thrall", false);
        race(jaina, 1);
        race(thrall, 2);
        WorldServer world = host.world();
        EntityOrcVillager orc = put(world, new EntityOrcVillager(world), 100, 0);
        EntityHumanVillager human = put(world, new EntityHumanVillager(world), -100, 0);
        EntityOrcQuestGiver giver = put(world, new EntityOrcQuestGiver(world), 0, 100);
        host.tick(2);

        int ov = orc.getVariant(), hv = human.getVariant();
        assertEquals("§a" + ORC[ov - 1], orc.func_95999_t());
        assertSame(ORC_ITEMS[ov - 1], orc.func_184614_ca().func_77973_b());
        assertEquals("§f" + HUMAN[hv - 1], human.func_95999_t());
        assertFalse(human.func_184614_ca().func_190926_b());
        assertEquals("§e§lOrco Misionero", giver.func_95999_t());
        assertSame(Items.field_151164_bB, giver.func_184614_ca().func_77973_b());
        assertEquals("woc:textures/entity/orc_npc_" + ov + ".png", ((EntityOrcVillager) host.clientCopyOf(orc)).getTexture().toString());

        // each villager goes for the enemy-faction player near it, not for its own
        jaina.func_70634_a(101, 64, 3);
        thrall.func_70634_a(99, 64, 3);
        host.tick(20);
        assertSame(jaina, orc.func_70638_az());
        thrall.func_70634_a(-99, 64, 3);
        jaina.func_70634_a(-101, 64, 3);
        host.tick(20);
        assertSame(thrall, human.func_70638_az());
        // their target task picks other mobs, not their own kind nor their own quest givers
        EntityOrcVillager orc2 = put(world, new EntityOrcVillager(world), 300, 0);
        put(world, new EntityOrcVillager(world), 302, 0);
        put(world, new EntityOrcQuestGiver(world), 301, 0);
        EntityZombie zombie = put(world, new EntityZombie(world), 305, 0);
        EntityHumanVillager human2 = put(world, new EntityHumanVillager(world), -300, 0);
        put(world, new EntityHumanQuestGiver(world), -301, 0);
        host.tick(2);
        assertSame(zombie, orc2.func_70638_az());
        assertNull(human2.func_70638_az());

        // own faction (a line on every 40th tick of the player's age), creative players and orcs cannot hurt them
        while (thrall.field_70173_aa % 40 != 0) host.tick();
        float full = orc.func_110143_aJ();
        assertFalse(host.attack(thrall, orc));
        assertTrue(thrall.chatLog.contains("§c§oEl orco bloquea tu ataque: §r§c¡Somos de la misma Horda, hermano!"));
        host.tick();
        int lines = thrall.chatLog.size();
        assertFalse(host.attack(thrall, giver) || orc2.func_70652_k(orc) || orc.func_70652_k(giver));
        assertEquals(lines, thrall.chatLog.size());
        jaina.creativeMode = true;
        assertFalse(host.attack(jaina, orc));
        jaina.creativeMode = false;
        assertEquals(full, orc.func_110143_aJ());
        // the other faction can; the orc keeps after its attacker, the giver never takes a target
        assertTrue(host.attack(jaina, orc) && host.attack(jaina, giver) && host.attack(thrall, human));
        host.tick();
        assertTrue(orc.func_110143_aJ() < full);
        assertSame(jaina, orc.func_70638_az());
        assertNull(giver.func_70638_az());

        // variant, name, weapon and the giver's setup survive a restart
        host.stop();
        host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP stranger = host.login("Rexxar", false);
        host.tick();
        orc = find(host, orc);
        giver = find(host, giver);
        assertEquals(ov, orc.getVariant());
        assertEquals("§a" + ORC[ov - 1], orc.func_95999_t());
        assertSame(ORC_ITEMS[ov - 1], orc.func_184614_ca().func_77973_b());
        assertEquals(hv, find(host, human).getVariant());
        assertEquals("§e§lOrco Misionero", giver.func_95999_t());

        // peaceful does not remove the orc, the quest giver or the human
        host.world().func_72912_H().setDifficulty(EnumDifficulty.PEACEFUL);
        host.tick();
        assertFalse(orc.field_70128_L || giver.field_70128_L || find(host, human).field_70128_L);

        // drops: rotten flesh, iron or gold
        orc.func_70606_j(0.01F);
        assertTrue(host.attack(stranger, orc) && orc.field_70128_L);
        for (EntityItem d : host.world().func_72872_a(EntityItem.class, orc.func_174813_aQ().func_186662_g(2))) {
            assertTrue(Arrays.asList(Items.field_151078_bh, Items.field_151042_j, Items.field_151043_k).contains(d.func_92059_d().func_77973_b()));
        }
        host.stop();
    }

    /** The player has picked a race (1 human, 2 orc) and a class. */
    static void race(EntityPlayerMP p, int race) {
        IRPGCapability rpg = p.getCapability(RPGCapability.CAPABILITY, null);
        rpg.setRace(race);
        rpg.setCharacterClass(1);
        rpg.setChosenRaceClass(true);
    }

    static <T extends Entity> T put(WorldServer world, T e, double x, double z) {
        e.func_70012_b(x, 64, z, 0, 0);
        world.func_72838_d(e);
        return e;
    }

    /** The entity with the same UUID in the (reloaded) world. */
    @SuppressWarnings("unchecked")
    static <T extends Entity> T find(Host host, T old) {
        return (T) host.world().field_72996_f.stream().filter(e -> e.func_110124_au().equals(old.func_110124_au())).findFirst().get();
    }
}

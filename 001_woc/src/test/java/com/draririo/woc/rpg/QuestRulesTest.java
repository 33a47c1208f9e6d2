package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.WOCMod;
import com.draririo.woc.economy.ModCoins;

import java.nio.file.Path;

import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J14 rules: faction filter, repeated accepts, which deaths count, and a collect turn-in without the items. */
class QuestRulesTest {

    @TempDir
    Path dir;

    static void send(Host host, int action, String id) {
        RPGNetwork.sendQuestAction(action, id);
        host.tick(2);
    }

    @Test
    void theServerChecksEveryQuestAction() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Rehgar", false);
        create(host, 2, 2, 1);

        // Alliance quests and unknown ids are refused to a Horde player; a quest is accepted once.
        send(host, 0, "creepers");
        send(host, 0, "nada");
        send(host, 0, "zombies");
        send(host, 0, "zombies");
        assertEquals(1, lines(player, "Mision aceptada"));
        assertEquals(1, QuestSystem.getActive(player).size());

        // Only the exact class killed by the player counts.
        EntityZombie fell = spawn(player, new EntityZombie(host.world()));
        fell.func_70097_a(DamageSource.field_76379_h, 1.0E6F);
        kill(player, new EntityPigZombie(host.world()));
        assertTrue(fell.field_70128_L);
        assertEquals(0, (int) QuestSystem.getActive(player).get("zombies"));
        kill(player, new EntityZombie(host.world()));
        assertEquals(1, (int) QuestSystem.getActive(player).get("zombies"));

        // An unfinished quest is not turned in; a completed one is not offered again.
        send(host, 1, "zombies");
        assertFalse(said(player, "¡Mision completada!"));
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151078_bh, 20));
        send(host, 0, "rotten");
        send(host, 1, "rotten");
        assertEquals(1, lines(player, "¡Mision completada!"));
        send(host, 0, "rotten");
        assertFalse(QuestSystem.getActive(player).containsKey("rotten"));
        assertEquals(1, lines(player, "Mision aceptada: §r§eCarne para la taberna"));

        // Collect items given away before the turn-in: no reward, the quest stays with the new count.
        player.field_71071_by.func_70441_a(new ItemStack(Items.field_151042_j, 16));
        send(host, 0, "iron");
        assertEquals(16, (int) QuestSystem.getActive(player).get("iron"));
        for (ItemStack s : player.field_71071_by.field_70462_a) if (s.func_77973_b() == Items.field_151042_j) s.func_190918_g(12);
        int copper = ModCoins.getTotalCopper(player);
        send(host, 1, "iron");
        assertEquals(4, (int) QuestSystem.getActive(player).get("iron"));
        assertEquals(copper, ModCoins.getTotalCopper(player));
        assertEquals(1, lines(player, "¡Mision completada!"));
        host.stop();
    }
}

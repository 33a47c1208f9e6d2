/*
 * Checks an orc warrior's numbers in one session after the race and class are sent: health
 * regeneration, damage dealt to a zombie, rage from dealing and taking damage, rage decay and
 * unchanged mana.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.rpg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J8: an orc warrior's regen, rage from dealing and taking damage, rage decay, and the damage bonus. */
class PlayerCombatTest {

    @TempDir
    Path dir;

    @Test
    void orcWarriorRegenRageAndDamageBonus() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Grom", false);
        host.tick(2);
        RPGNetwork.sendSelection(null, RPGClasses.RACE_ORC, RPGClasses.CLASS_WARRIOR);
        host.tick(2);
        IRPGCapability cap = rpg(player);
        assertEquals(80, cap.getMaxHp());

        player.func_70606_j(10.0F);
        host.tick(40);
        // 80 max HP gives 0.8 a second, raised to 1; 40 ticks are 2 seconds, so health goes from
        // 10 to 12.
        assertEquals(12.0F, player.func_110143_aJ(), "1% of 80 a second, at least 1");

        EntityZombie zombie = new EntityZombie(player.field_70170_p);
        zombie.func_70107_b(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        player.field_70170_p.func_72838_d(zombie);
        float before = zombie.func_110143_aJ();
        assertTrue(host.attack(player, zombie));
        // The expected loss applies the zombie's factor 1 - func_70658_aO() / 25 to the 1.15
        // bonus; at 0 the factor is 1 and the loss is exactly 1.15.
        float armour = 1.0F - zombie.func_70658_aO() / 25.0F;
        assertEquals(1.0F * 1.15F * armour, before - zombie.func_110143_aJ(), 1e-4, "orc +5%, warrior +10%");
        assertEquals(2, cap.getRage(), "dealing damage: at least 2 rage");

        player.func_70097_a(DamageSource.func_76358_a(zombie), 11.0F);
        // 11 / 4 is 2.75, truncated to 2, added to the 2 from dealing damage.
        assertEquals(2 + 2, cap.getRage(), "taking 11 damage: 11 / 4 rage, truncated");
        assertTrue(player.func_70089_S());
        zombie.func_70106_y();
        host.tick(20);
        // Reading after a first second means the next 20 ticks are measured from a known value and
        // must remove exactly 2.
        int rage = cap.getRage();
        host.tick(20);
        assertEquals(rage - 2, cap.getRage(), "2 rage lost a second");
        host.tick(20 * 2);
        // Rage was at most 4 and falls 2 a second, so it reaches 0 within these ticks and goes no
        // lower.
        assertEquals(0, cap.getRage());
        assertEquals(100, cap.getMana(), "warriors get no mana regen");
        host.stop();
    }
}

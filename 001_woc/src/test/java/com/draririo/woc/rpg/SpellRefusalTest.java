/*
 * Drives a server through one scenario where spells must be refused and then paid for. A mage
 * sends spells it may not cast and checks that nothing changes. It then casts fireball until mana
 * runs out. A warrior with no rage is refused heroic strike. After charge gives rage, the test
 * checks the heroic strike damage and the rage it gains and spends.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.cast;
import static com.draririo.woc.rpg.RpgSteps.dummy;
import static com.draririo.woc.rpg.RpgSteps.hero;
import static com.draririo.woc.rpg.RpgSteps.midSecond;
import static com.draririo.woc.rpg.RpgSteps.rpg;
import static com.draririo.woc.rpg.RpgSteps.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J11: the server refuses a spell of another class, above the level, or without mana or rage. */
class SpellRefusalTest {

    @TempDir
    Path dir;

    @Test
    void serverChecksClassLevelManaAndRage() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP mage = hero(host, "Medivh", 1, 8, 1);
        EntityZombie target = dummy(mage, 0, 6);
        int mana = rpg(mage).getMana();
        // A client that skips its own checks: another class's spell, a spell above the level.
        RPGNetwork.sendSpellCast("shoot_bow");
        RPGNetwork.sendSpellCast("pyroblast");
        host.tick(3);
        // The target still has its full 1000 health, so neither refused spell dealt damage.
        assertEquals(1000, target.func_110143_aJ());
        // The check is greater-or-equal rather than equal, so mana may have grown meanwhile but
        // must not have been spent.
        assertTrue(rpg(mage).getMana() >= mana);
        assertFalse(mage.getEntityData().func_74764_b("woc_cd_pyroblast"));

        // The loop is capped at 15 casts and stops as soon as the refusal message appears.
        for (int i = 0; i < 15 && !said(mage, "§cNo tienes suficiente mana."); i++) cast(host, "fireball", 31);
        assertTrue(said(mage, "§cNo tienes suficiente mana."));
        assertTrue(rpg(mage).getMana() < 15);
        // The stored fireball cooldown is older than 25 ticks, so the refused cast did not renew
        // it.
        assertTrue(mage.getEntityData().func_74763_f("woc_cd_fireball") < host.world().func_82737_E() - 25);
        host.logout(mage);

        EntityPlayerMP warrior = hero(host, "Varian", 1, 1, 5);
        target = dummy(warrior, 0, 3);
        assertEquals(0, rpg(warrior).getRage());
        cast(host, "heroic_strike", 3);
        assertTrue(said(warrior, "§cNo tienes suficiente ira."));
        assertEquals(1000, target.func_110143_aJ());

        // Charge costs nothing and gives rage; heroic strike then pays 10 of it.
        cast(host, "charge", 20);
        assertTrue(rpg(warrior).getRage() >= 20);
        midSecond(host);
        int rage = rpg(warrior).getRage();
        float health = target.func_110143_aJ();
        cast(host, "heroic_strike", 2);
        float hit = health - target.func_110143_aJ();
        // Strength 20, for example, gives (40 + 10) * 1.1 = 55 damage.
        assertEquals((40 + rpg(warrior).getStrength() * 0.5F) * 1.1F, hit, 0.01);
        // For a 55 hit, rage gains (int) (55 / 5) = 11 and spends 10, a net gain of 1.
        assertEquals(rage + (int) (hit / 5) - 10, rpg(warrior).getRage());
        host.stop();
    }
}

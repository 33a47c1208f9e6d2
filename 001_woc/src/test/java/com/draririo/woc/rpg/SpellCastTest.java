/*
 * Creates a level 1 hero of race 1 and class 8 and reads the action bar from the strings and items
 * the client recorded, then casts by number keys. A spell the level does not allow is refused and
 * writes no cooldown. Fireball is cast at a target 6 blocks ahead, and its damage, mana cost and
 * cooldown end are checked on the server and the client. A second cast during the cooldown is
 * refused at no cost, and after ticking to the stored end the bar shows it ready and it casts
 * again.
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
import com.draririo.woc.client.render.SpellCooldownCache;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J11: the action bar shows the class's spells, key 1 casts, the cooldown comes back to the bar. */
class SpellCastTest {

    @TempDir
    Path dir;

    @Test
    void keyOneCastsFireballAndTheBarShowsItsCooldown() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP mage = hero(host, "Jaina", 1, 8, 1);
        Minecraft mc = host.client();
        List<String> drawn = mc.field_71466_p.drawn;
        // Fireball on key 1; frostbolt, arcane missiles, frost nova and pyroblast locked with their levels.
        assertEquals(Arrays.asList("1", "?", "5", "?", "10", "?", "20", "?", "50"), drawn.subList(drawn.size() - 9, drawn.size()));
        assertEquals(Items.field_151059_bz, mc.func_175599_af().drawn.get(0).func_77973_b());

        cast(host, "frostbolt", 3);
        assertTrue(said(host.clientPlayer(), "§cNecesitas nivel 5 para usar Descarga de Escarcha."));
        // The refused cast stored no cooldown end, so the entry reads 0.
        assertEquals(0, mage.getEntityData().func_74763_f("woc_cd_frostbolt"));

        EntityZombie target = dummy(mage, 0, 6);
        // Casting at the middle of a second keeps the per-second regeneration out of the 15-mana
        // comparison below.
        midSecond(host);
        long now = host.world().func_82737_E();
        int mana = rpg(mage).getMana();
        cast(host, "fireball", 2);
        // Damage is 50 plus 0.7 times the caster's intellect.
        assertEquals(1000 - (50 + 0.7F * rpg(mage).getIntellect()), target.func_110143_aJ(), 0.01);
        assertTrue(target.func_70027_ad());
        assertEquals(mana - 15, rpg(mage).getMana());
        assertEquals(mana - 15, rpg(host.clientPlayer()).getMana());
        long end = mage.getEntityData().func_74763_f("woc_cd_fireball");
        // The stored end is the cast tick plus 30, with one tick of slack.
        assertEquals(now + 30, end, 1);
        assertTrue(SpellCooldownCache.isOnCooldown("fireball", host.clientWorld().func_82737_E()));
        // With the cooldown running, the bar draws one extra string, so this window starts one
        // place earlier than the nine checked above.
        assertEquals(Arrays.asList("2", "1", "?"), drawn.subList(drawn.size() - 10, drawn.size() - 7));

        // Still cooling down: the server refuses, nothing is paid and the end stays.
        cast(host, "fireball", 2);
        assertEquals(mana - 15, rpg(mage).getMana());
        assertEquals(end, mage.getEntityData().func_74763_f("woc_cd_fireball"));

        // Ticking exactly to the stored end clears the cooldown on the client, and '1' heads the
        // nine labels again.
        host.tick((int) (end - host.world().func_82737_E()));
        assertFalse(SpellCooldownCache.isOnCooldown("fireball", host.clientWorld().func_82737_E()));
        assertEquals("1", drawn.get(drawn.size() - 9));
        cast(host, "fireball", 2);
        // An end later than the previous one shows that the third cast went through.
        assertTrue(mage.getEntityData().func_74763_f("woc_cd_fireball") > end);
        host.stop();
    }
}

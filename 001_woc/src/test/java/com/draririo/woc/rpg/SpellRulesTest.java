package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.amp;
import static com.draririo.woc.rpg.RpgSteps.cast;
import static com.draririo.woc.rpg.RpgSteps.dummy;
import static com.draririo.woc.rpg.RpgSteps.hero;
import static com.draririo.woc.rpg.RpgSteps.midSecond;
import static com.draririo.woc.rpg.RpgSteps.rpg;
import static com.draririo.woc.rpg.RpgSteps.said;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;

import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J12 rules: execute threshold, backstab angle, chain lightning count, bloodlust factions, life tap floor, crits. */
class SpellRulesTest {

    @TempDir
    Path dir;

    @Test
    void spellRulesHoldAtTheirEdges() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);

        // Execute: refused above 35 % of the target's health, 150 (x1.1) at 35 %.
        EntityPlayerMP warrior = hero(host, "Saurfang", 1, 1, 40);
        EntityZombie foe = dummy(warrior, 0, 6);
        cast(host, "charge", 21);
        while (rpg(warrior).getRage() < 45) cast(host, "heroic_strike", 21);
        foe.func_70606_j(360);
        cast(host, "execute", 21);
        assertTrue(said(warrior, "§cEjecutar solo funciona con objetivos por debajo del 35% de HP."));
        assertEquals(360, foe.func_110143_aJ());
        assertFalse(warrior.getEntityData().func_74764_b("woc_cd_execute"));
        foe.func_70606_j(350);
        cast(host, "execute", 2);
        assertEquals(350 - 165, foe.func_110143_aJ(), 0.01);
        host.logout(warrior);

        // Backstab: doubled when the rogue faces the way the target faces (behind it); 70 (x1.05)
        // face to face, also after the rogue has turned round more than once.
        EntityPlayerMP rogue = hero(host, "Valeera", 1, 4, 5);
        EntityZombie back = dummy(rogue, 0, 3);
        cast(host, "backstab", 31);
        assertEquals(1000 - 140 * 1.05F, back.func_110143_aJ(), 0.01);
        rogue.field_70177_z = 540;
        EntityZombie face = dummy(rogue, 0, -3);
        cast(host, "backstab", 2);
        assertEquals(1000 - 70 * 1.05F, face.func_110143_aJ(), 0.01);
        host.logout(rogue);

        // Players who will stand near the shaman: two of the Horde, one of the Alliance.
        String[] names = {"Rehgar", "Zuljin", "Muradin"};
        host.logout(hero(host, names[0], 2, 1, 1));
        host.logout(hero(host, names[1], 2, 4, 1));
        host.logout(hero(host, names[2], 1, 2, 1));

        // Chain lightning strikes the aimed target and two more near it, no more.
        EntityPlayerMP shaman = hero(host, "Thrall", 2, 7, 50);
        EntityZombie aimed = dummy(shaman, 0, 12);
        EntityZombie[] near = {dummy(shaman, 2, 12), dummy(shaman, -2, 12), dummy(shaman, 0, 15), dummy(shaman, 3, 14)};
        cast(host, "chain_lightning", 2);
        assertEquals(970, aimed.func_110143_aJ());
        assertEquals(2, Stream.of(near).filter(z -> z.func_110143_aJ() == 970).count());

        // Bloodlust reaches the caster and Horde players within 20 blocks only.
        EntityPlayerMP[] others = new EntityPlayerMP[3];
        double[] dx = {-10, 30, -12};
        for (int i = 0; i < 3; i++) {
            others[i] = host.login(names[i], false);
            others[i].func_70012_b(shaman.field_70165_t + dx[i], shaman.field_70163_u, shaman.field_70161_v, 0, 0);
        }
        cast(host, "bloodlust", 2);
        assertEquals(3, amp(shaman, MobEffects.field_76424_c));
        assertEquals(1, amp(others[0], MobEffects.field_76420_g));
        assertEquals(3, amp(others[0], MobEffects.field_76422_e));
        assertNull(others[1].func_70660_b(MobEffects.field_76424_c));
        assertNull(others[2].func_70660_b(MobEffects.field_76424_c));
        for (EntityPlayerMP o : others) host.logout(o);
        host.logout(shaman);

        // Life tap never leaves the caster below 1 health, and at 1 it is refused.
        EntityPlayerMP warlock = hero(host, "Kelthuzad", 1, 9, 30);
        midSecond(host);
        warlock.func_70606_j(20);
        int mana = rpg(warlock).getMana();
        cast(host, "life_tap", 2);
        assertEquals(1, warlock.func_110143_aJ(), 0.01);
        assertEquals(mana + 50, rpg(warlock).getMana());
        host.tick(20);
        midSecond(host);
        warlock.func_70606_j(1);
        mana = rpg(warlock).getMana();
        cast(host, "life_tap", 2);
        assertEquals(1, warlock.func_110143_aJ(), 0.01);
        assertEquals(mana, rpg(warlock).getMana());
        assertTrue(warlock.getEntityData().func_74763_f("woc_cd_life_tap") < host.world().func_82737_E());

        // Crits: with the crit chance at its 50 % cap a fireball hits for its damage or 1.5 times it.
        host.logout(warlock);
        EntityPlayerMP mage = hero(host, "Medivh", 1, 8, 1);
        rpg(mage).setBonusAgility(100_000);
        float hit = 50 + rpg(mage).getIntellect() * 0.7F;
        java.util.TreeSet<Float> dealt = new java.util.TreeSet<>();
        for (int i = 0; i < 12; i++) {
            rpg(mage).setMana(rpg(mage).getMaxMana());
            EntityZombie target = dummy(mage, 0, 6);
            cast(host, "fireball", 2);
            dealt.add(1000 - target.func_110143_aJ());
            target.func_70106_y();
            host.tick(30);
        }
        assertEquals(hit, dealt.first(), 0.01);
        assertEquals(hit * 1.5F, dealt.last(), 0.01);
        assertEquals(2, dealt.subSet(hit - 0.01F, hit * 1.5F + 0.01F).size(), dealt.toString());
        host.stop();
    }
}

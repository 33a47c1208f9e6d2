package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.amp;
import static com.draririo.woc.rpg.RpgSteps.cast;
import static com.draririo.woc.rpg.RpgSteps.dummy;
import static com.draririo.woc.rpg.RpgSteps.hero;
import static com.draririo.woc.rpg.RpgSteps.midSecond;
import static com.draririo.woc.rpg.RpgSteps.rpg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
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

/** J12: one spell of each kind, cast from the action bar, does its work on the target it picks. */
class SpellEffectsTest {

    @TempDir
    Path dir;

    @Test
    void eachKindOfEffectReachesItsTarget() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);

        // Area magic around the caster: frost nova hits and slows within 8 blocks, not beyond.
        EntityPlayerMP mage = hero(host, "Khadgar", 1, 8, 20);
        EntityZombie near = dummy(mage, 5, 0), behind = dummy(mage, 0, -7), far = dummy(mage, 0, 12);
        float hp = mage.func_110143_aJ();
        cast(host, "frost_nova", 2);
        assertEquals(970, near.func_110143_aJ());
        assertEquals(970, behind.func_110143_aJ());
        assertEquals(3, amp(near, MobEffects.field_76421_d));
        assertEquals(1000, far.func_110143_aJ());
        assertEquals(hp, mage.func_110143_aJ());
        assertNull(near.func_70643_av());
        cast(host, "arcane_missiles", 2);                         // three hits of 25 on the mob in sight
        assertEquals(925, far.func_110143_aJ());
        host.logout(mage);

        // Physical damage from the player (warrior bonus x1.1), then a buff on himself.
        EntityPlayerMP warrior = hero(host, "Bolvar", 1, 1, 10);
        EntityZombie foe = dummy(warrior, 0, 8);
        cast(host, "charge", 2);
        assertEquals(1000 - 25 * 1.1F, foe.func_110143_aJ(), 0.01);
        assertSame(warrior, foe.func_70643_av());
        assertEquals(6, warrior.field_70161_v, 0.01);
        cast(host, "battle_shout", 2);
        assertEquals(4, amp(warrior, MobEffects.field_76420_g));
        assertEquals(1, amp(warrior, MobEffects.field_76424_c));
        host.logout(warrior);

        // Debuff on the marked target; multi-shot aims along the look: 50 to it, 40 to two near it.
        EntityPlayerMP hunter = hero(host, "Alleria", 1, 3, 25);
        EntityZombie mark = dummy(hunter, 0, 8);
        EntityZombie[] others = {dummy(hunter, 2, 10), dummy(hunter, -2, 10), dummy(hunter, 0, 13)};
        cast(host, "hunters_mark", 2);
        assertEquals(0, amp(mark, MobEffects.field_188423_x));
        assertEquals(1, amp(mark, MobEffects.field_76437_t));
        hp = hunter.func_110143_aJ();
        cast(host, "multi_shot", 2);
        assertEquals(950, mark.func_110143_aJ());
        assertEquals(2, Stream.of(others).filter(o -> o.func_110143_aJ() == 960).count());
        assertEquals(1, Stream.of(others).filter(o -> o.func_110143_aJ() == 1000).count());
        assertEquals(hp, hunter.func_110143_aJ());
        host.logout(hunter);

        // Chain lightning: 30 to the mob in sight first, then to two of those already standing near it.
        EntityPlayerMP shaman = hero(host, "Thrall", 2, 7, 15);
        EntityZombie[] ring = {dummy(shaman, 2, 10), dummy(shaman, -2, 10), dummy(shaman, 0, 13)};
        EntityZombie aimed = dummy(shaman, 0, 8);
        cast(host, "chain_lightning", 2);
        assertEquals(970, aimed.func_110143_aJ());
        assertEquals(2, Stream.of(ring).filter(o -> o.func_110143_aJ() == 970).count());
        host.logout(shaman);

        // Heal the target in sight, or the caster when nothing is; a shield on the caster.
        EntityPlayerMP priest = hero(host, "Velen", 1, 5, 20);
        EntityZombie hurt = dummy(priest, 0, 10);
        hurt.func_70606_j(500);
        float heal = 150 + rpg(priest).getSpirit() * 0.8F;
        cast(host, "heal", 41);
        assertEquals(500 + heal, hurt.func_110143_aJ(), 0.01);
        priest.field_70177_z = 180;
        midSecond(host);
        priest.func_70606_j(10);
        cast(host, "heal", 2);
        assertEquals(Math.min(priest.func_110138_aP(), 10 + heal), priest.func_110143_aJ(), 0.01);
        cast(host, "shield_priest", 2);
        assertEquals(4, amp(priest, MobEffects.field_76444_x));
        host.logout(priest);

        // Fear on the target; life tap trades 30 health for 50 mana.
        EntityPlayerMP warlock = hero(host, "Guldan", 2, 9, 30);
        EntityZombie victim = dummy(warlock, 0, 12);
        cast(host, "fear", 2);
        assertEquals(10, amp(victim, MobEffects.field_76421_d));
        assertEquals(0, amp(victim, MobEffects.field_76431_k));
        midSecond(host);
        hp = warlock.func_110143_aJ();
        int mana = rpg(warlock).getMana();
        cast(host, "life_tap", 2);
        assertEquals(hp - 30, warlock.func_110143_aJ(), 0.01);
        assertEquals(Math.min(rpg(warlock).getMaxMana(), mana + 50), rpg(warlock).getMana());
        host.logout(warlock);

        // Death grip pulls the target toward the caster.
        EntityPlayerMP knight = hero(host, "Darion", 1, 6, 10);
        EntityZombie pulled = dummy(knight, 0, 15);
        cast(host, "death_grip", 2);
        assertEquals(-2.0, pulled.field_70179_y, 0.01);
        assertEquals(0.4, pulled.field_70181_x, 0.01);
        assertTrue(pulled.field_70133_I);
        host.stop();
    }
}

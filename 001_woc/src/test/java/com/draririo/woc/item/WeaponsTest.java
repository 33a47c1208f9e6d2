/*
 * Plays one long server session in which the hero, levelled with "/woc setlevel", strikes a second
 * logged-in player while the assertions read health lost, effect amplifiers, wear, chat lines and
 * tooltip text. The host and both players sit in fields so that hit() and level() can use them.
 * hit() resets the dummy before each strike, so each check sees that strike alone. Order matters:
 * every hit runs at the level set by the latest chat command, and the session ends with
 * host.stop().
 */
package com.draririo.woc.item;

import static org.junit.jupiter.api.Assertions.*;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J23: Frostmourne, the four WoW swords and the five wands: level gates, hit effects, passives, buffs. */
class WeaponsTest {

    @TempDir
    Path dir;

    Host host;
    EntityPlayerMP hero, dummy;

    @Test
    void weaponsDoWhatTheySayForPlayersOfTheirLevel() {
        host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        hero = host.login("Arthas", true);
        dummy = host.login("Muradin", true);
        host.chat(dummy, "/woc setlevel 80");
        dummy.func_70634_a(0, 64, 40);

        // Frostmourne below level 80: the swing is refused, and on the next full second it leaves the hand with a line
        while (hero.field_70173_aa % 60 != 19) host.tick();
        // The loop leaves field_70173_aa at 19 modulo 60, so the one host.tick() after the refused
        // swing brings it to 20, the full second named above.
        host.chat(hero, "/woc give frostmourne");
        // Below level 80 the attack returns false at once with the "usar" line, and the "empuñar"
        // line only follows on that next tick.
        assertFalse(host.attack(hero, dummy));
        assertTrue(hero.chatLog.contains("§cNecesitas nivel 80 para usar Frostmourne."));
        host.tick();
        assertTrue(hero.chatLog.contains("§cNecesitas nivel 80 para empuñar Frostmourne."));
        assertTrue(hero.func_184614_ca().func_190926_b());
        assertTrue(host.world().field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == ModItems.frostmourne));
        // at 80: kept, speed while held, 1976 damage with slowness II and weakness, one point of wear
        host.chat(hero, "/woc setlevel 80");
        float full = dummy.func_110143_aJ();
        assertTrue(hit(ModItems.frostmourne));
        assertEquals(1976, full - dummy.func_110143_aJ(), 1);
        // level() gives the amplifier, so 1 is level II and 0 is level I; a missing effect gives
        // -1 and fails both checks.
        assertTrue(level(dummy, MobEffects.field_76421_d) == 1 && level(dummy, MobEffects.field_76437_t) == 0);
        assertEquals(0, level(hero, MobEffects.field_76424_c));
        assertEquals(1, hero.func_184614_ca().func_77952_i());

        // sword gates: 30 and 40 pass at 45, 50 and 60 do not
        host.chat(hero, "/woc setlevel 45");
        assertTrue(hit(ModItems.thunderfury) && hit(ModItems.swordOfAThousandTruths));
        // With || the second hit runs only because the first returns false, so the two refusal
        // lines checked next need both calls to fail.
        assertFalse(hit(ModItems.ashbringer) || hit(ModItems.armageddon));
        assertTrue(hero.chatLog.contains("§cNecesitas nivel 50 para usar esta arma.") && hero.chatLog.contains("§cNecesitas nivel 60 para usar esta arma."));

        // sword hits and the passive effect while held
        host.chat(hero, "/woc setlevel 60");
        assertTrue(hit(ModItems.ashbringer) && dummy.func_70644_a(MobEffects.field_188423_x) && level(dummy, MobEffects.field_76437_t) == 1);
        assertEquals(0, level(hero, MobEffects.field_76428_l));
        // its regeneration heals on top of the passive one: 100 ticks with it, then 100 without
        hero.func_70606_j(10);
        host.tick(100);
        float withSword = hero.func_110143_aJ();
        // The second run starts with an empty main hand, so only the passive healing applies.
        hero.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        hero.func_70674_bp();
        hero.func_70606_j(10);
        host.tick(100);
        assertTrue(withSword > hero.func_110143_aJ(), withSword + " " + hero.func_110143_aJ());
        // hit() set field_70181_x to 0 just before striking, so the exact 0.2 can only come from
        // this hit.
        assertTrue(hit(ModItems.thunderfury) && level(dummy, MobEffects.field_76421_d) == 2 && dummy.field_70181_x == 0.2);
        assertEquals(1, level(hero, MobEffects.field_76424_c));
        assertTrue(hit(ModItems.armageddon) && dummy.func_70027_ad() && level(dummy, MobEffects.field_76437_t) == 0);
        assertEquals(0, level(hero, MobEffects.field_76426_n));
        hero.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.swordOfAThousandTruths));
        // Health is set to 100 after the eleven ticks so the heal on striking reads exactly: 100
        // becomes 102.
        host.tick(11);
        hero.func_70606_j(100);
        assertTrue(host.attack(hero, dummy) && level(dummy, MobEffects.field_76438_s) == 1);
        assertEquals(102, hero.func_110143_aJ());
        assertEquals(0, level(hero, MobEffects.field_76443_y));
        List<String> lines = new ArrayList<>();
        ModItems.ashbringer.func_77624_a(new ItemStack(ModItems.ashbringer), host.clientWorld(), lines, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(lines.contains("§cRequiere Nivel 50") && lines.contains("§9+500.0 Daño") && lines.contains("§aRegeneración al portador"), lines.toString());

        // wand hits, then a right-click buff that a second click does not restart
        assertTrue(hit(ModItems.anzusscorn) && dummy.func_70027_ad());
        assertTrue(hit(ModItems.doomfinger) && level(dummy, MobEffects.field_82731_v) == 1);
        assertTrue(hit(ModItems.marlisTouch) && level(dummy, MobEffects.field_76436_u) == 1);
        assertTrue(hit(ModItems.thoughtblighter) && level(dummy, MobEffects.field_76440_q) == 0);
        assertTrue(hit(ModItems.touchOfChaos) && level(dummy, MobEffects.field_76431_k) == 0 && level(dummy, MobEffects.field_76437_t) == 0);
        // Parallel arrays: wand i must grant buffs[i] on right-click.
        Item[] wands = {ModItems.anzusscorn, ModItems.doomfinger, ModItems.marlisTouch, ModItems.thoughtblighter, ModItems.touchOfChaos};
        Potion[] buffs = {MobEffects.field_76426_n, MobEffects.field_76428_l, MobEffects.field_76424_c, MobEffects.field_76439_r, MobEffects.field_76420_g};
        for (int i = 0; i < wands.length; i++) {
            hero.func_70674_bp();
            hero.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(wands[i]));
            host.rightClickItem(hero);
            int duration = hero.func_70660_b(buffs[i]).func_76459_b();
            // Each buff lasts 200 ticks except the one from the fourth wand, at index 3, which
            // lasts 400.
            assertEquals(i == 3 ? 400 : 200, duration, wands[i].toString());
            host.tick(5);
            // Clicking again five ticks later must leave 5 fewer ticks, e.g. 200 becomes 195,
            // which shows the buff was not restarted.
            host.rightClickItem(hero);
            assertEquals(duration - 5, hero.func_70660_b(buffs[i]).func_76459_b());
        }
        host.stop();
    }

    // The hero takes the item in hand and, once its modifiers apply and the dummy can be hurt again, strikes.
    private boolean hit(Item item) {
        // A new stack is built on every call, so wear from an earlier hit never carries over.
        hero.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
        host.tick(11);
        // These three calls put the dummy back in the same state before every strike, so the
        // caller's checks on the dummy reflect this strike only.
        dummy.func_70674_bp();
        dummy.func_70066_B();
        dummy.field_70181_x = 0;
        return host.attack(hero, dummy);
    }

    /**
     * Returns the amplifier, or -1 when the player lacks the effect, so a check for 0 means the
     * effect is present at its first level.
     */
    private static int level(EntityPlayerMP p, Potion potion) {
        return p.func_70644_a(potion) ? p.func_70660_b(potion).func_76458_c() : -1;
    }
}

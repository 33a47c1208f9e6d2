/*
 * Follows a human paladin from level 1 to the cap of 80 in one session. Chat commands set the
 * level or add XP. MobLevelSystem gives spawned mobs a level that scales their health, armour and
 * name. Kills pay XP with the human 10% bonus, plus copper for ordinary mobs. Bosses are killed at
 * level 79, where their fixed XP does not cross a level, and the last steps check that XP beyond
 * the cap is not kept.
 */
package com.draririo.woc.rpg;

import static com.draririo.woc.rpg.RpgSteps.lines;
import static com.draririo.woc.rpg.RpgSteps.rpg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.economy.ModCoins;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityTirion;

import java.nio.file.Path;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J9 and J10: level-ups to the cap, mob levels, and kill rewards for a human paladin. */
class PlayerLevelTest {

    @TempDir
    Path dir;

    /**
     * Places the mob, adds it to the world it was built with and returns it for chaining.
     */
    private static <T extends EntityLivingBase> T spawn(T mob, double x, double y, double z) {
        mob.func_70107_b(x, y, z);
        mob.field_70170_p.func_72838_d(mob);
        return mob;
    }

    @Test
    void levelsMobLevelsAndKillRewards() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Uther", true);
        host.tick(2);
        RPGNetwork.sendSelection(null, RPGClasses.RACE_HUMAN, RPGClasses.CLASS_PALADIN);
        host.tick(2);
        IRPGCapability cap = rpg(player);
        World world = player.field_70170_p;

        // J9: 400 XP (+10% for humans) is one level up; max HP rises and the player is healed.
        player.func_70606_j(5.0F);
        host.chat(player, "/woc addxp 400");
        assertEquals(2, cap.getLevel());
        assertEquals(40, cap.getXP());
        // 440 XP after the bonus pays 400 for level 2 and leaves 40; max HP 84 × 1.1 = 92.4
        // truncates to 92, and health 5 is raised to that.
        assertEquals((int) (84 * 1.1), cap.getMaxHp());
        assertEquals(92.0F, player.func_110143_aJ());
        assertEquals(1, lines(player, "SUBISTE AL NIVEL 2!"));

        // J10: level from the nearest player, depth, difficulty and type; scaled stats; name.
        host.chat(player, "/woc setlevel 20");
        world.func_72912_H().setDifficulty(EnumDifficulty.HARD);
        EntityWitherSkeleton skeleton = new EntityWitherSkeleton(world);
        float baseHp = skeleton.func_110138_aP();
        spawn(skeleton, player.field_70165_t + 3, 34, player.field_70161_v);
        int level = MobLevelSystem.getMobLevel(skeleton);
        // At player level 20 on hard difficulty, the sums written here give bounds of 31 and 38.
        assertTrue(level >= 15 + 3 + 3 + 10 && level <= 22 + 3 + 3 + 10, "level " + level);
        // Max health scales by 1 + 0.6 per level, e.g. 19.6 times the base at level 31, and the
        // mob starts at full health.
        assertEquals(baseHp * (1 + level * 0.6), skeleton.func_110138_aP(), 1e-3);
        assertEquals(skeleton.func_110138_aP(), skeleton.func_110143_aJ());
        // Armour is 0.4 per level capped at 30, so level 31 gives 12.4 and the cap applies from
        // level 75.
        assertEquals(Math.min(30, level * 0.4), skeleton.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111125_b(), 1e-9);
        // A fresh, unspawned skeleton supplies the default name that follows the green level tag.
        assertEquals("\u00a7a[Lv." + level + "] \u00a7r" + new EntityWitherSkeleton(world).func_70005_c_(), skeleton.func_95999_t());

        // Rejoining (saved and loaded) keeps the level and the name.
        EntityWitherSkeleton again = new EntityWitherSkeleton(world);
        // The new entity is loaded from the spawned skeleton's saved compound, so its level, name
        // and max health must match what was saved.
        again.func_70020_e(skeleton.func_189511_e(new NBTTagCompound()));
        spawn(again, again.field_70165_t, again.field_70163_u, again.field_70161_v);
        assertEquals(level, MobLevelSystem.getMobLevel(again));
        assertEquals(skeleton.func_95999_t(), again.func_95999_t());
        assertEquals(skeleton.func_110138_aP(), again.func_110138_aP(), 1e-3);

        world.func_72912_H().setDifficulty(EnumDifficulty.EASY);
        EntityZombie zombie = spawn(new EntityZombie(world), player.field_70165_t + 200, 100, player.field_70161_v);
        assertEquals(1, MobLevelSystem.getMobLevel(zombie), "no player near, easy: clamped to 1");

        // Kill rewards: XP by the mob's level (+10% human) and copper.
        player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0E8);
        // The zombie is brought close only after its level was checked, and getMobXP is read
        // before the kill.
        zombie.func_70107_b(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        int xp = MobLevelSystem.getMobXP(zombie);
        int xpBefore = cap.getXP();
        assertTrue(host.attack(player, zombie));
        assertFalse(zombie.func_70089_S());
        // XP is truncated after the bonus, e.g. a base of 15 gives 16.
        assertEquals(xpBefore + (int) (xp * 1.1), cap.getXP());
        assertEquals(1, lines(player, "\u00a7b+" + (int) (xp * 1.1) + " XP"));
        int copper = ModCoins.getTotalCopper(player);
        // Copper ranges from 5 to 24 inclusive.
        assertTrue(copper >= 5 && copper < 25, "copper " + copper);

        // Bosses: fixed XP and loot, no coins.
        host.chat(player, "/woc setlevel 79");
        assertTrue(host.attack(player, spawn(new EntityTirion(world), player.field_70165_t + 2, player.field_70163_u, player.field_70161_v)));
        // setlevel leaves XP at 0, so after Tirion it equals 20000 × 1.1 = 22000.
        assertEquals((int) (20000 * 1.1), cap.getXP());
        assertEquals(1, lines(player, "Has obtenido: Anillo del Aventurero"));
        EntityMob king = spawn(new EntityLichKing(world), player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        assertTrue(host.attack(player, king));
        // The Lich King adds 55000, for 77000 in all, which is still not enough to leave level 79,
        // as checked below.
        assertEquals((int) (20000 * 1.1) + (int) (50000 * 1.1), cap.getXP());
        assertTrue(lines(player, "Has obtenido: Trinket Legendario") >= 2, player.chatLog.toString());
        // Bosses pay no coins: the copper total is the same as after the zombie kill.
        assertEquals(copper, ModCoins.getTotalCopper(player));
        assertEquals(79, cap.getLevel());

        // The cap: level 80, XP cleared and no more XP taken.
        host.chat(player, "/woc addxp 100000000");
        assertEquals(80, cap.getLevel());
        assertEquals(0, cap.getXP());
        assertEquals(1, lines(player, "SUBISTE AL NIVEL 80!"));
        assertEquals(0, lines(player, "SUBISTE AL NIVEL 81"));
        host.chat(player, "/woc addxp 50");
        assertEquals(80, cap.getLevel());
        assertEquals(0, cap.getXP());
        // The base formula is truncated before the human 1.1 multiplier and truncated again after
        // it, and health equals the result.
        assertEquals((int) ((int) (220 + Math.pow(70, 1.75) * 12) * 1.1), cap.getMaxHp());
        assertEquals((float) cap.getMaxHp(), player.func_110143_aJ());
        host.stop();
    }
}

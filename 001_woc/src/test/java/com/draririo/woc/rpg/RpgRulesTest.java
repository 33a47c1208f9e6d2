/*
 * Checks the plain rules of RPGCapability with no server running: XP cost per level, clamping of
 * the level into 1..80 with the health that follows, mana and rage bounds, and the skin ids each
 * race accepts. Each test builds its own capability, so no state carries over between them.
 */
package com.draririo.woc.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The rules the RPG jobs rest on: XP table and level cap, mana/rage clamps, skins per race. */
class RpgRulesTest {

    @Test
    void xpTableAndLevelCap() {
        // The cost falls from 24000 at level 19 to 8550 at level 20, and level 80 costs
        // Integer.MAX_VALUE, so no XP total reaches a level past it.
        assertEquals(400, RPGCapability.getXPForNextLevel(1));
        assertEquals(24000, RPGCapability.getXPForNextLevel(19));
        assertEquals(8550, RPGCapability.getXPForNextLevel(20));
        assertEquals(10450, RPGCapability.getXPForNextLevel(29));
        assertEquals(275000, RPGCapability.getXPForNextLevel(79));
        assertEquals(Integer.MAX_VALUE, RPGCapability.getXPForNextLevel(80));
        int total = 0;
        for (int lvl = 20; lvl < 30; lvl++) total += RPGCapability.getXPForNextLevel(lvl);
        // Levels 20 to 29 together cost about 95000, with a tolerance of 10.
        assertEquals(95000, total, 10);

        RPGCapability cap = new RPGCapability();
        cap.setCharacterClass(RPGClasses.CLASS_DEATH_KNIGHT);
        // 95 is clamped to 80 and 0 to 1, and max health follows the clamped level; for this class
        // it is calculateMaxHp times 1.3.
        cap.setLevel(95);
        assertEquals(80, cap.getLevel());
        assertEquals((int) (RPGCapability.calculateMaxHp(80) * 1.3), cap.getMaxHp());
        cap.setLevel(0);
        assertEquals(1, cap.getLevel());
        assertEquals(87, cap.getMaxHp());
        assertEquals(220, RPGCapability.calculateMaxHp(10));
        assertEquals(894, RPGCapability.calculateMaxHp(20));
    }

    @Test
    void manaAndRageClamps() {
        RPGCapability cap = new RPGCapability();
        cap.setCharacterClass(RPGClasses.CLASS_PRIEST);
        cap.setLevel(1);
        // A level 1 priest has 150 mana, and set, add and consume all keep the value within
        // 0..150.
        assertEquals(150, cap.getMaxMana());
        cap.setMana(500);
        assertEquals(150, cap.getMana());
        cap.setMana(-5);
        assertEquals(0, cap.getMana());
        cap.addMana(1000);
        assertEquals(150, cap.getMana());
        cap.consumeMana(400);
        assertEquals(0, cap.getMana());

        // Rage is kept within 0..100: 130 becomes 100, and 60 + 60 stops at 100.
        cap.setRage(130);
        assertEquals(100, cap.getRage());
        cap.consumeRage(150);
        assertEquals(0, cap.getRage());
        cap.addRage(60);
        cap.addRage(60);
        assertEquals(100, cap.getRage());
    }

    @Test
    void skinsMustMatchTheRace() {
        RPGCapability cap = new RPGCapability();
        // A skin the race does not allow is stored as 0 rather than left unchanged; with no race
        // only 0 is kept.
        cap.setSkinId(5);
        assertEquals(0, cap.getSkinId(), "no race: only the default skin");
        cap.setRace(RPGClasses.RACE_HUMAN);
        cap.setSkinId(2);
        assertEquals(0, cap.getSkinId(), "orc skin on a human");
        cap.setSkinId(7);
        assertEquals(7, cap.getSkinId());
        // 8 falls back to 0 for a human, like a skin of the other race.
        cap.setSkinId(8);
        assertEquals(0, cap.getSkinId());
        cap.setRace(RPGClasses.RACE_ORC);
        cap.setSkinId(4);
        assertEquals(4, cap.getSkinId());
        cap.setSkinId(5);
        assertEquals(0, cap.getSkinId(), "human skin on an orc");
    }
}

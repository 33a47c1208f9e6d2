/*
 * Client-side table mapping spell ids to the tick at which each cooldown ends; the remaining time
 * is computed on demand against a current tick that the caller supplies.
 */
package com.draririo.woc.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class SpellCooldownCache {

    private static final Map<String, Long> cooldowns = new HashMap<>();

    public static void setCooldown(String spellId, long endTick) {
        cooldowns.put(spellId, endTick);
    }

    public static long getRemainingTicks(String spellId, long currentTick) {
        Long end = cooldowns.get(spellId);
        if (end == null) {
            return 0;
        }
        // Clamped at zero: an end of 120 at tick 100 gives 20, and at tick 130 gives 0, so
        // isOnCooldown turns false exactly at the end tick.
        return Math.max(0, end - currentTick);
    }

    public static boolean isOnCooldown(String spellId, long currentTick) {
        return getRemainingTicks(spellId, currentTick) > 0;
    }

    public static void clear() {
        cooldowns.clear();
    }
}

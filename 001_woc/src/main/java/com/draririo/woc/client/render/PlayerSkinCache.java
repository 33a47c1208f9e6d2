/*
 * Client-side map from player UUID to skin id, held in a ConcurrentHashMap, where 0 stands for no
 * stored skin: unknown players and a null player both read as 0.
 */
package com.draririo.woc.client.render;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class PlayerSkinCache {

    private static final Map<UUID, Integer> skinMap = new ConcurrentHashMap<>();

    public static void setSkin(UUID uuid, int skinId) {
        skinMap.put(uuid, skinId);
    }

    public static int getSkin(UUID uuid) {
        Integer skin = skinMap.get(uuid);
        return skin != null ? skin : 0;
    }

    public static int getSkin(EntityPlayer player) {
        if (player == null) {
            return 0;
        }
        // Delegates with the UUID from func_110124_au, so both overloads share one lookup and one
        // default.
        return getSkin(player.func_110124_au());
    }

    public static void remove(UUID uuid) {
        skinMap.remove(uuid);
    }

    public static void clear() {
        skinMap.clear();
    }
}

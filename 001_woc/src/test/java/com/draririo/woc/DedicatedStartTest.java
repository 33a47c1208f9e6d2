/*
 * Starts the mod on a dedicated host and checks three things: the common proxy is chosen, the /woc
 * level command still answers in chat, and a skin cache entry survives a player logout.
 */
package com.draririo.woc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.client.render.PlayerSkinCache;
import com.draririo.woc.common.CommonProxy;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J1: the host loads WOCMod on a dedicated server (CommonProxy, no client). */
class DedicatedStartTest {

    @TempDir
    Path dir;

    @Test
    void dedicatedServerStartsWithCommonProxy() {
        // The third argument true asks Host for the dedicated side; StartTest passes false to get
        // the client.
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), true);
        assertEquals(CommonProxy.class, WOCMod.proxy.getClass());
        assertNull(Minecraft.func_71410_x());

        EntityPlayerMP player = host.login("Player", false);
        host.chat(player, "/woc level");
        // Passing the chat log as the failure message prints every line it holds if the stats
        // header is missing.
        assertTrue(player.chatLog.stream().anyMatch(l -> l.contains("=== RPG Stats ===")), player.chatLog.toString());

        // The logout leaves the client-only caches alone: there is no client here.
        PlayerSkinCache.setSkin(player.func_110124_au(), 4);
        host.logout(player);
        assertEquals(4, PlayerSkinCache.getSkin(player.func_110124_au()));
        host.stop();
    }
}

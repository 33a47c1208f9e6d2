/*
 * Logs in an operator and a guest, sends malformed or forbidden /woc lines and checks that each
 * one gets a single error line. Afterwards it confirms that neither player nor the world changed.
 * assertReply measures the chat log before and after one line, so a command that printed more than
 * one line would fail it.
 */
package com.draririo.woc.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityTirion;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;

import java.nio.file.Path;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J3 error paths: usage lines, unknown names, number errors, the refusal for a non-operator. */
class WocCommandErrorsTest {

    @TempDir
    Path dir;

    @Test
    void wrongUseIsAnsweredAndChangesNothing() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP op = host.login("Steve", true);
        EntityPlayerMP guest = host.login("Alex", false);
        host.tick(2);

        // missing argument: the sub-command's usage line
        assertReply(host, op, "/woc spawn", "§cUso: /woc spawn <lichking|tirion>");
        assertReply(host, op, "/woc give", "§cUso: /woc give <frostmourne|ashbringer>");
        assertReply(host, op, "/woc setlevel", "§cUso: /woc setlevel <1-80>");
        assertReply(host, op, "/woc addxp", "§cUso: /woc addxp <cantidad>");

        // unknown names
        assertReply(host, op, "/woc spawn arthas", "§cUsa: lichking o tirion");
        assertReply(host, op, "/woc give espada", "§cUsa: frostmourne o ashbringer");

        // not a number
        assertReply(host, op, "/woc setlevel diez", "§ccommands.generic.num.invalid");
        // Decimals are refused as well, so addxp accepts whole numbers only.
        assertReply(host, op, "/woc addxp 1.5", "§ccommands.generic.num.invalid");

        // a non-operator may use help and level, but none of the operator sub-commands
        for (String line : new String[] {"/woc spawn lichking", "/woc spawn tirion", "/woc give frostmourne",
                "/woc setlevel 50", "/woc addxp 100000"}) {
            assertReply(host, guest, line, "§ccommands.generic.permission");
        }
        host.chat(guest, "/woc level");
        // /woc level prints four lines (header, level, XP, max HP), so the third line from the end
        // is the level line.
        assertEquals("§aNivel: 1/80", guest.chatLog.get(guest.chatLog.size() - 3));
        host.chat(guest, "/woc");
        // The help text is nine lines long, so its header sits nine lines from the end.
        assertEquals("§6=== WOC - World of Craft ===", guest.chatLog.get(guest.chatLog.size() - 9));

        // Nothing above took effect: both players are at level 1 with no XP and an empty main
        // inventory, and no boss exists among the world's entities.
        for (EntityPlayerMP p : new EntityPlayerMP[] {op, guest}) {
            IRPGCapability rpg = p.getCapability(RPGCapability.CAPABILITY, null);
            assertEquals(1, rpg.getLevel());
            assertEquals(0, rpg.getXP());
            assertTrue(p.field_71071_by.field_70462_a.stream().allMatch(s -> s.func_190926_b()));
        }
        for (Entity e : host.world().field_72996_f) {
            assertTrue(!(e instanceof EntityLichKing) && !(e instanceof EntityTirion), e.toString());
        }
        host.stop();
    }

    /**
     * Fails unless exactly one line is added and it equals the reply; the sent line doubles as the
     * failure message.
     */
    private static void assertReply(Host host, EntityPlayerMP player, String line, String reply) {
        int before = player.chatLog.size();
        host.chat(player, line);
        assertEquals(before + 1, player.chatLog.size(), line);
        assertEquals(reply, player.chatLog.get(before), line);
    }
}

package com.draririo.woc.client;

import static com.draririo.woc.client.CharacterSheetTest.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.WOCMod;
import com.draririo.woc.client.gui.GuiCharacterCustomization;
import com.draririo.woc.client.gui.GuiSelectRaceClass;
import com.draririo.woc.client.render.PlayerSkinCache;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.PlayerSkin;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGNetwork;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J28: skins per race in the customization screen, from creation and from /woc customize; players drawn with their skin. */
class CustomizationTest {

    static final int BACK = 1, DONE = 2, PREV = 10, NEXT = 11, RANDOM = 12;
    static final String ORC = "woc:textures/entity/orc_npc_", HUMAN = "woc:textures/entity/human/human_npc_";

    @TempDir
    Path dir;

    /** Presses a button, draws a frame, and returns the skin name shown. */
    static String press(Host host, int id) {
        click(host.client(), id);
        host.tick();
        return shown(host.client());
    }

    static String shown(Minecraft mc) {
        List<String> text = mc.field_71466_p.drawn;
        return text.get(text.indexOf("§aSkin del personaje") + 1);
    }

    static List<String> playersDrawn(Minecraft mc) {
        return mc.func_175598_ae().getSkinMap().get("default").drawn;
    }

    @Test
    void skinPickedAtCreationReachesTheServerAndIsDrawn() {
        Host host = Host.start(WOCMod.class.getName(), dir.toFile(), false);
        EntityPlayerMP player = host.login("Thrall", false);
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        host.tick(2);
        Minecraft mc = host.client();

        // Human skins cycle 0, 5, 6, 7; Back returns to creation with the race kept.
        click(mc, 1); click(mc, 10); click(mc, 200);                  // Alianza, Humano, Personalizar
        assertTrue(mc.field_71462_r instanceof GuiCharacterCustomization);
        assertEquals("§e§lHumano Mago", press(host, PREV));
        assertEquals("§e§lPor defecto", press(host, NEXT));
        assertEquals("§e§lHumano Armero", press(host, NEXT));
        assertTrue(playersDrawn(mc).contains("Thrall -> " + HUMAN + "1.png"), playersDrawn(mc).toString());
        click(mc, BACK);
        assertTrue(mc.field_71462_r instanceof GuiSelectRaceClass);

        // Orc skins cycle 0..4; the pick is kept when the creation screen comes back.
        click(mc, 2); click(mc, 11); click(mc, 200);                  // Horda, Orco, Personalizar
        assertEquals("§e§lOrco Chaman", press(host, PREV));
        assertEquals("§e§lPor defecto", press(host, NEXT));
        assertEquals("§e§lOrco Guerrero", press(host, NEXT));
        assertEquals("§e§lOrco Armero", press(host, NEXT));
        click(mc, DONE);
        host.tick();
        assertTrue(mc.field_71462_r instanceof GuiSelectRaceClass, String.valueOf(mc.field_71462_r));
        assertTrue(mc.field_71466_p.drawn.contains("§e§l> §aOrco") && mc.field_71466_p.drawn.contains("§e§lElige tu Clase"),
                mc.field_71466_p.drawn.toString());
        assertEquals(0, rpg.getSkinId());                              // no race on the server yet: not saved

        click(mc, 37); click(mc, 100);                                 // Chaman, Confirmar
        host.tick(3);
        assertEquals(2, rpg.getSkinId());
        assertNull(mc.field_71462_r);
        mc.field_71474_y.field_74320_O = 1;                            // third person: the own player is drawn
        host.tick();
        assertEquals("Thrall -> " + ORC + "2.png", playersDrawn(mc).get(0));
        assertEquals("minecraft:textures/entity/steve.png", host.clientPlayer().getLocationSkin().toString());

        // After a respawn (a new client player) /woc customize opens on the saved skin; the wheel
        // and random stay within the orc skins; Terminar saves and syncs it.
        player = host.respawn(player);
        rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        host.chat(player, "/woc customize");
        host.tick(2);
        assertTrue(mc.field_71462_r instanceof GuiCharacterCustomization);
        assertEquals("§e§lOrco Armero", shown(mc));
        for (int i = 0; i < 5; i++) {
            mc.scrollMouse(1);
            host.tick();
            assertTrue(shown(mc).matches("§e§l(Por defecto|Orco .*)"), shown(mc));
        }
        assertEquals("§e§lOrco Armero", shown(mc));
        for (int i = 0; i < 20; i++) {
            String name = press(host, RANDOM);
            assertTrue(name.matches("§e§l(Por defecto|Orco .*)"), name);
        }
        press(host, PREV); press(host, PREV);
        String shown = press(host, NEXT);
        click(mc, DONE);
        host.tick(3);
        assertNull(mc.field_71462_r);
        int skin = rpg.getSkinId();
        assertEquals(shown, "§e§l" + PlayerSkin.getSkinName(skin));
        assertTrue(player.chatLog.stream().noneMatch(l -> l.contains("Skin invalido")));
        assertTrue(host.clientPlayer().chatLog.stream().anyMatch(l -> l.contains("Skin actualizado")));
        assertEquals(skin == 0 ? "Thrall -> minecraft:textures/entity/steve.png" : "Thrall -> " + ORC + skin + ".png",
                playersDrawn(mc).get(0));

        // A login tells the others his skin and him theirs.
        UUID thrall = player.func_110124_au();
        EntityPlayerMP garrosh = host.login("Garrosh", false);
        garrosh.getCapability(RPGCapability.CAPABILITY, null).setRace(2);
        garrosh.getCapability(RPGCapability.CAPABILITY, null).setSkinId(4);
        host.logout(garrosh);
        garrosh = host.login("Garrosh", false);
        host.tick(2);
        assertEquals(4, PlayerSkinCache.getSkin(garrosh.func_110124_au()));
        assertTrue(host.keptMessages(garrosh).stream().anyMatch(m -> m instanceof RPGNetwork.SkinSyncMessage
                && ((RPGNetwork.SkinSyncMessage) m).playerUuid.equals(thrall)));
        host.stop();
    }
}

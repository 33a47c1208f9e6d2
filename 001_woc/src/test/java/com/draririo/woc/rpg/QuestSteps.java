package com.draririo.woc.rpg;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import standin.Host;

/** What the player does in the quest and custom-item tests (screens, spawning near the player). */
final class QuestSteps {
    private QuestSteps() {}

    static IRPGCapability rpg(EntityPlayer p) {
        return p.getCapability(RPGCapability.CAPABILITY, null);
    }

    static boolean said(EntityPlayer p, String text) {
        return p.chatLog.stream().anyMatch(l -> l.contains(text));
    }

    static GuiButton button(Minecraft mc, String text) {
        for (GuiButton b : mc.field_71462_r.buttons()) {
            if (b.displayString.contains(text)) return b;
        }
        return null;
    }

    /** The action button on the row whose label holds the quest title. */
    static GuiButton action(Minecraft mc, String title) {
        GuiButton info = button(mc, title);
        if (info == null) throw new AssertionError(title + " not listed");
        for (GuiButton b : mc.field_71462_r.buttons()) if (b.field_146127_k == info.field_146127_k + 1) return b;
        throw new AssertionError("no action for " + title);
    }

    static void click(Minecraft mc, GuiButton b, int mouseButton) {
        mc.clickMouse(b.x + b.width / 2, b.y + b.height / 2, mouseButton);
    }

    static void click(Minecraft mc, int id) {
        for (GuiButton b : mc.field_71462_r.buttons()) {
            if (b.field_146127_k == id) { click(mc, b, 0); return; }
        }
        throw new AssertionError("no button " + id);
    }

    /** Picks faction, race and class on the creation screen that opens at the first login. */
    static void create(Host host, int faction, int race, int cls) {
        host.tick(2);
        Minecraft mc = host.client();
        click(mc, faction);
        click(mc, 9 + race);
        click(mc, 30 + cls);
        click(mc, 100);
        host.tick(2);
    }

    /** A mob next to the player, killed by the player's blow. */
    static void kill(EntityPlayerMP p, EntityLivingBase mob) {
        spawn(p, mob).func_70097_a(DamageSource.func_76365_a(p), 1.0E7F);
        if (!mob.field_70128_L) throw new AssertionError(mob + " survived");
    }

    static <T extends Entity> T spawn(EntityPlayerMP near, T e) {
        e.func_70012_b(near.field_70165_t + 2, near.field_70163_u, near.field_70161_v, 0, 0);
        near.field_70170_p.func_72838_d(e);
        return e;
    }
}

package com.draririo.woc.rpg;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import standin.Host;

/** What the RPG tests do as the game does: screens, character creation, spawning near the player, spell keys. */
final class RpgSteps {
    private static int heroes;

    private RpgSteps() {}

    static IRPGCapability rpg(EntityPlayer p) {
        return p.getCapability(RPGCapability.CAPABILITY, null);
    }

    static boolean said(EntityPlayer p, String text) {
        return p.chatLog.stream().anyMatch(l -> l.contains(text));
    }

    /** How many chat lines hold the text. */
    static long lines(EntityPlayer p, String text) {
        return p.chatLog.stream().filter(l -> l.contains(text)).count();
    }

    /** The amplifier of an active effect, -1 when there is none. */
    static int amp(EntityLivingBase e, Potion p) {
        return e.func_70660_b(p) == null ? -1 : e.func_70660_b(p).func_76458_c();
    }

    static GuiButton button(Minecraft mc, String text) {
        for (GuiButton b : mc.field_71462_r.buttons()) {
            if (b.displayString.contains(text)) return b;
        }
        return null;
    }

    static GuiButton button(Minecraft mc, int id) {
        for (GuiButton b : mc.field_71462_r.buttons()) if (b.field_146127_k == id) return b;
        throw new AssertionError("no button " + id);
    }

    /** The action button on the row whose label holds the quest title. */
    static GuiButton action(Minecraft mc, String title) {
        GuiButton info = button(mc, title);
        if (info == null) throw new AssertionError(title + " not listed");
        for (GuiButton b : mc.field_71462_r.buttons()) if (b.field_146127_k == info.field_146127_k + 1) return b;
        throw new AssertionError("no action for " + title);
    }

    /** A click in the middle of the button, as a player aims. */
    static void click(Minecraft mc, GuiButton b, int mouseButton) {
        mc.clickMouse(b.x + b.width / 2, b.y + b.height / 2, mouseButton);
    }

    static void click(Minecraft mc, int id) {
        click(mc, button(mc, id), 0);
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

    /**
     * The next player joins as the client's own, picks faction and race (1 Alliance human, 2 Horde
     * orc) and class on the creation screen, is raised to a level by /woc setlevel (as operator),
     * and stands on a spot of his own looking along +z (yaw 0, pitch 0).
     */
    static EntityPlayerMP hero(Host host, String name, int race, int cls, int level) {
        EntityPlayerMP p = host.login(name, true);
        create(host, race, race, cls);
        if (level > 1) host.chat(p, "/woc setlevel " + level);
        p.func_70012_b(1000 * ++heroes, p.field_70163_u, 0, 0, 0);
        host.tick(3);
        return p;
    }

    /** A mob that stands still dx, dz from the caster, with 1000 health and no armour. */
    static EntityZombie dummy(EntityPlayer caster, double dx, double dz) {
        EntityZombie z = new EntityZombie(caster.field_70170_p);
        z.func_70012_b(caster.field_70165_t + dx, caster.field_70163_u, caster.field_70161_v + dz, 0, 0);
        caster.field_70170_p.func_72838_d(z);
        z.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
        z.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
        z.func_70606_j(1000);
        return z;
    }

    /** Waits for the middle of a second, so no per-second regeneration falls on the next ticks. */
    static void midSecond(Host host) {
        while (host.world().func_82737_E() % 20 != 5) host.tick();
    }

    /** The client's player presses the number key of the spell's action bar slot; then ticks. */
    static void cast(Host host, String spellId, int ticks) {
        int cls = rpg(host.clientPlayer()).getCharacterClass();
        int slot = SpellRegistry.getSpellsForClass(cls).indexOf(SpellRegistry.getSpell(spellId));
        host.client().pressKey(slot == 9 ? 11 : slot + 2, (char) ('0' + (slot + 1) % 10));
        host.tick(ticks);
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

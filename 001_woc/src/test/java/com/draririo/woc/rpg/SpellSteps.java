package com.draririo.woc.rpg;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;
import standin.Host;

/** What the spell tests do as the game does: create a character, aim, press a spell key. */
final class SpellSteps {
    private static int heroes;

    private SpellSteps() {}

    static IRPGCapability rpg(EntityPlayer p) {
        return p.getCapability(RPGCapability.CAPABILITY, null);
    }

    /** The amplifier of an active effect, -1 when there is none. */
    static int amp(EntityLivingBase e, Potion p) {
        return e.func_70660_b(p) == null ? -1 : e.func_70660_b(p).func_76458_c();
    }

    static boolean said(EntityPlayer p, String text) {
        return p.chatLog.stream().anyMatch(l -> l.contains(text));
    }

    /**
     * The next player joins as the client's own, picks faction, race and class on the creation
     * screen, is raised to a level by /woc setlevel (as operator), and stands on a spot of his own
     * looking along +z (yaw 0, pitch 0).
     */
    static EntityPlayerMP hero(Host host, String name, int race, int cls, int level) {
        EntityPlayerMP p = host.login(name, true);
        host.tick(2);
        Minecraft mc = host.client();
        for (int id : new int[] {race, race == 1 ? 10 : 11, 30 + cls, 100}) {
            GuiButton b = mc.field_71462_r.buttons().stream().filter(x -> x.field_146127_k == id).findFirst().get();
            mc.clickMouse(b.x + b.width / 2, b.y + b.height / 2, 0);
        }
        host.tick(2);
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
}

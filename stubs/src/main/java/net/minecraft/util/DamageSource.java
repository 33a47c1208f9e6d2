// Stand-in for Minecraft 1.12.2's DamageSource (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /** MAGIC (spells, poison). */
    public static final DamageSource field_76376_m = new DamageSource("magic", false, true);
    /** FALL */
    public static final DamageSource field_76379_h = new DamageSource("fall", false, true);
    /** DROWN */
    public static final DamageSource field_76369_e = new DamageSource("drown", false, true);
    // Internal for the host (burning, the wither effect).
    public static final DamageSource ON_FIRE = new DamageSource("onFire", true, true);
    public static final DamageSource WITHER = new DamageSource("wither", false, true);

    /** Identifies the kind of damage ("magic", "fall", "player", "mob", ...). */
    public final String damageType;
    private final boolean fire;
    private final boolean unblockable;

    public DamageSource(String damageType) { this(damageType, false, false); }

    protected DamageSource(String damageType, boolean fire, boolean unblockable) {
        this.damageType = damageType;
        this.fire = fire;
        this.unblockable = unblockable;
    }

    /** causeMobDamage */
    public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }

    /** getTrueSource: the entity to blame, or null. */
    public Entity func_76346_g() { return null; }

    /** getImmediateSource: the entity that hit directly, or null. */
    public Entity func_76364_f() { return null; }

    /** isFireDamage */
    public boolean func_76347_k() { return fire; }

    // Internal: armour does not reduce this damage.
    public boolean isUnblockable() { return unblockable; }

    @Override
    public String toString() { return "DamageSource(" + damageType + ")"; }
}

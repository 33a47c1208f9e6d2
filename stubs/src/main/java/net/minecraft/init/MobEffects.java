// Stand-in for Minecraft 1.12.2's MobEffects (host program, not available here): only the members this mod uses, with plain behaviour. Which effect each name is comes from the mod's comments and tooltips.
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Each effect here is a new Potion built from a name, while Minecraft fetches each one from its
 * potion registry.
 */
public class MobEffects {
    public static final Potion field_76424_c = new Potion("speed");
    public static final Potion field_76421_d = new Potion("slowness");
    public static final Potion field_76422_e = new Potion("haste");
    public static final Potion field_76420_g = new Potion("strength");
    public static final Potion field_76430_j = new Potion("jump_boost");
    public static final Potion field_76431_k = new Potion("nausea");
    public static final Potion field_76428_l = new Potion("regeneration");
    public static final Potion field_76429_m = new Potion("resistance");
    public static final Potion field_76426_n = new Potion("fire_resistance");
    public static final Potion field_76441_p = new Potion("invisibility");
    public static final Potion field_76440_q = new Potion("blindness");
    public static final Potion field_76439_r = new Potion("night_vision");
    public static final Potion field_76438_s = new Potion("hunger");
    public static final Potion field_76437_t = new Potion("weakness");
    public static final Potion field_76436_u = new Potion("poison");
    public static final Potion field_82731_v = new Potion("wither");
    public static final Potion field_180152_w = new Potion("health_boost");
    public static final Potion field_76444_x = new Potion("absorption");
    public static final Potion field_76443_y = new Potion("saturation");
    public static final Potion field_188423_x = new Potion("glowing");
}

// Stand-in for Minecraft 1.12.2's SoundEvents (host program, not available here): only the constants this mod names; sounds are never played, so each is named after its field.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Minecraft fetches each sound from its sound registry by name, while this stub builds a new
 * SoundEvent for each one.
 */
public class SoundEvents {
    public static final SoundEvent field_187525_aO = sound("field_187525_aO");
    public static final SoundEvent field_187561_bM = sound("field_187561_bM");
    public static final SoundEvent field_187616_bj = sound("field_187616_bj");
    public static final SoundEvent field_187621_J = sound("field_187621_J");
    public static final SoundEvent field_187718_dS = sound("field_187718_dS");
    public static final SoundEvent field_187725_r = sound("field_187725_r");
    public static final SoundEvent field_187727_dV = sound("field_187727_dV");
    public static final SoundEvent field_187730_dW = sound("field_187730_dW");
    public static final SoundEvent field_187754_de = sound("field_187754_de");
    public static final SoundEvent field_187798_ea = sound("field_187798_ea");
    public static final SoundEvent field_187800_eb = sound("field_187800_eb");
    public static final SoundEvent field_187802_ec = sound("field_187802_ec");
    public static final SoundEvent field_187849_gA = sound("field_187849_gA");
    public static final SoundEvent field_187851_gB = sound("field_187851_gB");
    public static final SoundEvent field_187855_gD = sound("field_187855_gD");
    public static final SoundEvent field_187910_gj = sound("field_187910_gj");
    public static final SoundEvent field_187911_gk = sound("field_187911_gk");
    public static final SoundEvent field_187912_gl = sound("field_187912_gl");
    public static final SoundEvent field_187915_go = sound("field_187915_go");
    public static final SoundEvent field_187925_gy = sound("field_187925_gy");
    public static final SoundEvent field_190021_aL = sound("field_190021_aL");

    private static SoundEvent sound(String name) { return new SoundEvent(new ResourceLocation("minecraft", name)); }
}

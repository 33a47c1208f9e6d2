// Stand-in for Minecraft 1.12.2's MathHelper (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.math;

public class MathHelper {
    /** floor */
    public static int func_76128_c(double v) {
        int i = (int) v;
        return v < i ? i - 1 : i;
    }

    /** clamp */
    public static float func_76131_a(float v, float min, float max) {
        return v < min ? min : (v > max ? max : v);
    }
}

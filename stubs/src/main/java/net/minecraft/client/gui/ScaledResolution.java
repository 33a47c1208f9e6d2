// Stand-in for Minecraft 1.12.2's ScaledResolution (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** GUI size: the display divided by the largest scale (up to 4) that keeps at least 320x240. */
public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        while (scale < 4 && mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) {
            scale++;
        }
        scaledWidth = mc.field_71443_c / scale;
        scaledHeight = mc.field_71440_d / scale;
    }

    /** getScaledWidth */
    public int func_78326_a() { return scaledWidth; }

    /** getScaledHeight */
    public int func_78328_b() { return scaledHeight; }
}

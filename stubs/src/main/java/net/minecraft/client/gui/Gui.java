// Stand-in for Minecraft 1.12.2's Gui (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.gui;

/** Filled rectangles are recorded (see rects), lines draw nothing; text goes through the FontRenderer, which records it. */
public class Gui {
    /** Internal: filled rectangles drawn since the last frame started, each {left, top, right, bottom, color}. */
    public static final java.util.List<int[]> rects = new java.util.ArrayList<>();

    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        rects.add(new int[] {left, top, right, bottom, color});
    }

    /** drawGradientRect */
    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    /** drawHorizontalLine */
    protected void func_73730_a(int startX, int endX, int y, int color) {
    }

    /** drawVerticalLine */
    protected void func_73728_b(int x, int startY, int endY, int color) {
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, (float) (x - font.func_78256_a(text) / 2), (float) y, color);
    }

    /** drawString */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, (float) x, (float) y, color);
    }
}

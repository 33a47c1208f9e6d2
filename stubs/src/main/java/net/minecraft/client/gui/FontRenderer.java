// Stand-in for Minecraft 1.12.2's FontRenderer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing; records every string drawn (and every tooltip) so the screen's text can be read. */
public class FontRenderer {
    /** Internal: strings drawn since the last frame started, in order. */
    public final List<String> drawn = new ArrayList<>();
    /** Internal: tooltips drawn since the last frame started, one list of lines each. */
    public final List<List<String>> tooltips = new ArrayList<>();

    /** drawStringWithShadow; returns the x after the text. */
    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(text);
        return (int) x + func_78256_a(text);
    }

    /** drawString; returns the x after the text. */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        return x + func_78256_a(text);
    }

    /** getStringWidth: 6 px per visible character; formatting codes (§ and the next char) count 0. */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') { i++; continue; }
            width += 6;
        }
        return width;
    }

    /** Internal: forget what was drawn (the client does this at the start of each frame). */
    public void clear() {
        drawn.clear();
        tooltips.clear();
    }
}

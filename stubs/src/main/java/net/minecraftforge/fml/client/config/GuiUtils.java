// Stand-in for Forge 1.12.2's GuiUtils (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;

public class GuiUtils {
    /** Records the tooltip on the font renderer and draws (records) each of its lines. */
    public static void drawHoveringText(List<String> textLines, int mouseX, int mouseY, int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        if (textLines == null || textLines.isEmpty() || font == null) return;
        font.tooltips.add(new ArrayList<>(textLines));
        int y = mouseY - 12;
        for (String line : textLines) {
            font.func_175063_a(line, mouseX + 12, y, -1);
            y += 10;
        }
    }
}

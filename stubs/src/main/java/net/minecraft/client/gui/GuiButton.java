// Stand-in for Minecraft 1.12.2's GuiButton (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    /** id */
    public int field_146127_k;
    /** enabled */
    public boolean field_146124_l = true;
    public boolean visible = true;
    public int x;
    public int y;
    public int width;
    public int height;
    public String displayString;
    /** Text colour set by the screen (0: the default colour). */
    public int packedFGColour;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.displayString = text;
    }

    /** Internal: the button's text is drawn (recorded by the font renderer) when it is visible. */
    public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!visible) return;
        func_73732_a(mc.field_71466_p, displayString, x + width / 2, y + (height - 8) / 2, 
                packedFGColour != 0 ? packedFGColour : field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }

    /** Internal: true when the button is enabled, visible and under the cursor. */
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}

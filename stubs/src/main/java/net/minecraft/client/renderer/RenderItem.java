// Stand-in for Minecraft 1.12.2's RenderItem (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

/** Item icons draw nothing but are recorded; the count overlay is text, so it is drawn (recorded) by the font. */
public class RenderItem {
    /** Internal: stacks drawn as icons since the last frame started. */
    public final List<ItemStack> drawn = new ArrayList<>();

    /** renderItemAndEffectIntoGUI */
    public void func_180450_b(ItemStack stack, int x, int y) {
        if (stack != null && !stack.func_190926_b()) drawn.add(stack);
    }

    /** renderItemOverlayIntoGUI: the given text, or the count when it is not 1. */
    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {
        if (stack == null || stack.func_190926_b()) return;
        if (text == null && stack.func_190916_E() != 1) text = String.valueOf(stack.func_190916_E());
        if (text != null) font.func_175063_a(text, x + 17 - font.func_78256_a(text), y + 9, 0xFFFFFF);
    }
}

// Stand-in for Minecraft 1.12.2's GuiScreen (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.config.GuiUtils;

public class GuiScreen extends Gui {
    /** mc */
    public Minecraft field_146297_k;
    /** itemRender */
    protected RenderItem field_146296_j;
    /** width */
    public int field_146294_l;
    /** height */
    public int field_146295_m;
    /** buttonList */
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    /** fontRenderer */
    protected FontRenderer field_146289_q;

    /** drawScreen: draws the buttons. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            button.drawButton(field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    /** Internal (keyTyped): Escape (key code 1) closes the screen. */
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
            if (field_146297_k.field_71462_r == null) {
                field_146297_k.func_71381_h();
            }
        }
    }

    /** mouseClicked: a left click on an enabled, visible button runs actionPerformed for it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.mousePressed(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** Internal (setWorldAndResolution): binds the screen to the client and size, then initGui. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146296_j = mc.func_175599_af();
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** handleMouseInput: the base screen reads nothing (clicks come through mouseClicked). */
    public void func_146274_d() throws IOException {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }

    /** drawDefaultBackground */
    public void func_146276_q_() {
    }

    /** renderToolTip: the stack's name and its item's tooltip lines. */
    protected void func_146285_a(ItemStack stack, int x, int y) {
        List<String> lines = new ArrayList<>();
        lines.add(stack.func_82833_r());
        stack.func_77973_b().func_77624_a(stack, field_146297_k.field_71441_e, lines, ITooltipFlag.TooltipFlags.NORMAL);
        GuiUtils.drawHoveringText(lines, x, y, field_146294_l, field_146295_m, -1, field_146289_q);
    }

    /** Internal: the current buttons, for the host and tests to find one by text or id. */
    public List<GuiButton> buttons() {
        return field_146292_n;
    }

    /** Internal: the host's click reaches the protected mouseClicked. */
    public void click(int mouseX, int mouseY, int mouseButton) throws IOException {
        func_73864_a(mouseX, mouseY, mouseButton);
    }
}

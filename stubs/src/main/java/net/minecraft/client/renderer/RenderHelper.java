// Stand-in for Minecraft 1.12.2's RenderHelper (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer;

/** Lighting switches; nothing is lit or drawn here. */
public class RenderHelper {
    public static void func_74519_b() { } // enableStandardItemLighting
    public static void func_74518_a() { } // disableStandardItemLighting
    public static void func_74520_c() { } // enableGUIStandardItemLighting
}

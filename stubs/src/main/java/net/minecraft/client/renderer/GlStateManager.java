// Stand-in for Minecraft 1.12.2's GlStateManager (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer;

/** OpenGL state calls: nothing is drawn here, so they only keep the matrix depth balanced. */
public class GlStateManager {
    /** Internal: pushMatrix minus popMatrix calls. */
    public static int matrixDepth;

    public static void func_179094_E() { matrixDepth++; }            // pushMatrix
    public static void func_179121_F() { matrixDepth--; }            // popMatrix
    public static void func_179109_b(float x, float y, float z) { }  // translate
    public static void func_179152_a(float x, float y, float z) { }  // scale
    public static void func_179114_b(float angle, float x, float y, float z) { } // rotate
    public static void func_179142_g() { }                           // enableColorMaterial
    public static void func_179119_h() { }                           // disableColorMaterial
    public static void func_179126_j() { }                           // enableDepth
    public static void func_179097_i() { }                           // disableDepth
    public static void func_179089_o() { }                           // enableCull
    public static void func_179129_p() { }                           // disableCull
    public static void func_179131_c(float r, float g, float b, float a) { } // color
}

// Stand-in for Minecraft 1.12.2's ITextComponent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.text;

public interface ITextComponent {
    /** getUnformattedText */
    String func_150260_c();

    /** getFormattedText (the same string here: § codes are kept as typed) */
    String func_150254_d();
}

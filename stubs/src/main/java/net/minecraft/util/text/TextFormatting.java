// Stand-in for Minecraft 1.12.2's TextFormatting (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.text;

public enum TextFormatting {
    BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), GOLD('6'), GRAY('7'),
    BOLD('l'), RESET('r');

    private final String code;

    TextFormatting(char c) { this.code = "\u00a7" + c; }

    @Override
    public String toString() { return code; }
}

// Stand-in for Minecraft 1.12.2's IAttribute (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    /** getName: the key used in attribute modifier maps. */
    String func_111108_a();

    // Internal: the base value a new instance starts with.
    double getDefaultValue();
}

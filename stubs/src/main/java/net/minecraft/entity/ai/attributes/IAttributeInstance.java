// Stand-in for Minecraft 1.12.2's IAttributeInstance (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

public interface IAttributeInstance {
    /** getAttribute */
    IAttribute func_111123_a();
    /** getBaseValue */
    double func_111125_b();
    /** setBaseValue */
    void func_111128_a(double value);
    /** getAttributeValue: base with every modifier applied. */
    double func_111126_e();
    /** getModifier by id, or null */
    AttributeModifier func_111127_a(UUID id);
    /** applyModifier (one modifier per id) */
    void func_111121_a(AttributeModifier modifier);
    /** removeModifier */
    void func_111124_b(AttributeModifier modifier);
    /** getModifiers */
    Collection<AttributeModifier> func_111122_c();
}

// Stand-in for Minecraft 1.12.2's AttributeMap (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<String, IAttributeInstance> byName = new LinkedHashMap<>();

    /** registerAttribute: a second registration keeps the existing instance. */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        return byName.computeIfAbsent(attribute.func_111108_a(), k -> new ModifiableAttributeInstance(attribute));
    }

    /** getAttributeInstance, or null when not registered */
    public IAttributeInstance func_111151_a(IAttribute attribute) { return byName.get(attribute.func_111108_a()); }

    /** getAttributeInstanceByName */
    public IAttributeInstance func_111152_a(String name) { return byName.get(name); }

    /** getAllAttributes */
    public Collection<IAttributeInstance> func_111146_a() { return byName.values(); }

    /** removeAttributeModifiers (item modifiers of an unequipped stack) */
    public void func_111148_a(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance inst = byName.get(e.getKey());
            if (inst != null) inst.func_111124_b(e.getValue());
        }
    }

    /** applyAttributeModifiers (item modifiers of an equipped stack) */
    public void func_111147_b(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance inst = byName.get(e.getKey());
            if (inst != null) {
                inst.func_111124_b(e.getValue());
                inst.func_111121_a(e.getValue());
            }
        }
    }
}

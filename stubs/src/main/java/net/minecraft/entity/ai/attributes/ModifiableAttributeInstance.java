// Stand-in for Minecraft 1.12.2's ModifiableAttributeInstance (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    @Override public IAttribute func_111123_a() { return attribute; }
    @Override public double func_111125_b() { return baseValue; }
    @Override public void func_111128_a(double value) { baseValue = value; }

    @Override
    public double func_111126_e() {
        double added = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) added += m.func_111164_d();
        double total = added;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) total += added * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) total *= 1.0D + m.func_111164_d();
        return attribute instanceof RangedAttribute ? ((RangedAttribute) attribute).clamp(total) : total;
    }

    @Override public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }
    /**
     * Minecraft throws IllegalArgumentException when a modifier with the same id is already
     * applied; this stub silently replaces it.
     */
    @Override public void func_111121_a(AttributeModifier modifier) { modifiers.put(modifier.func_111167_a(), modifier); }
    @Override public void func_111124_b(AttributeModifier modifier) { modifiers.remove(modifier.func_111167_a()); }
    @Override public Collection<AttributeModifier> func_111122_c() { return new ArrayList<>(modifiers.values()); }
}

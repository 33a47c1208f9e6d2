// Stand-in for Minecraft 1.12.2's RangedAttribute (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;
    private final double min;
    private final double max;

    public RangedAttribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    @Override
    public String func_111108_a() { return name; }

    @Override
    public double getDefaultValue() { return defaultValue; }

    // Internal: keeps a computed value inside the attribute's range.
    public double clamp(double v) { return Math.max(min, Math.min(max, v)); }

    @Override
    public String toString() { return name; }
}

// Stand-in for Minecraft 1.12.2's Biome (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world.biome;

import java.util.LinkedHashMap;
import java.util.Map;

public class Biome {
    /** Every biome by its name, e.g. "Ice Plains" (host internal). */
    public static final Map<String, Biome> BY_NAME = new LinkedHashMap<>();

    private final String name;
    private final float temperature;

    /** Host internal: a biome with its display name and temperature. */
    public Biome(String name, float temperature) {
        this.name = name;
        this.temperature = temperature;
        BY_NAME.put(name, this);
    }

    /** getBiomeName */
    public String func_185359_l() { return name; }

    /** Host internal. */
    public float getTemperature() { return temperature; }

    @Override
    public String toString() { return "Biome[" + name + "]"; }
}

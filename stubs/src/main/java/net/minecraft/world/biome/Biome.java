// Stand-in for Minecraft 1.12.2's Biome (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world.biome;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class Biome {
    /** Every biome by its name, e.g. "Ice Plains" (host internal). */
    public static final Map<String, Biome> BY_NAME = new LinkedHashMap<>();

    private final String name;
    private final ResourceLocation registryName;
    private final float temperature;

    /** Host internal: a biome with its display name, registry name (e.g. "ice_flats") and temperature. */
    public Biome(String name, String registryName, float temperature) {
        this.name = name;
        this.registryName = new ResourceLocation(registryName);
        this.temperature = temperature;
        BY_NAME.put(name, this);
    }

    /** getBiomeName (client only in the game) */
    public String func_185359_l() { return name; }

    /** Forge: the biome's registry name, e.g. minecraft:ice_flats (both sides). */
    public ResourceLocation getRegistryName() { return registryName; }

    /** Host internal. */
    public float getTemperature() { return temperature; }

    @Override
    public String toString() { return "Biome[" + name + "]"; }
}

// Stand-in for Minecraft 1.12.2's Biomes (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes {
    /** ICE_PLAINS */
    public static final Biome field_76774_n = new Biome("Ice Plains", "ice_flats", 0.0F);
    /** ICE_MOUNTAINS */
    public static final Biome field_76775_o = new Biome("Ice Mountains", "ice_mountains", 0.0F);
    /** FROZEN_OCEAN */
    public static final Biome field_76776_l = new Biome("FrozenOcean", "frozen_ocean", 0.0F);
    /** FROZEN_RIVER */
    public static final Biome field_76777_m = new Biome("FrozenRiver", "frozen_river", 0.0F);
    /** COLD_TAIGA */
    public static final Biome field_150584_S = new Biome("Cold Taiga", "taiga_cold", -0.5F);
    /** EXTREME_HILLS */
    public static final Biome field_76770_e = new Biome("Extreme Hills", "extreme_hills", 0.2F);

    // Host internal biomes (a world chunk can be set to any of them).
    public static final Biome PLAINS = new Biome("Plains", "plains", 0.8F);
    public static final Biome DESERT = new Biome("Desert", "desert", 2.0F);
    public static final Biome FOREST = new Biome("Forest", "forest", 0.7F);
    public static final Biome BIRCH_FOREST = new Biome("Birch Forest", "birch_forest", 0.6F);
    public static final Biome TAIGA = new Biome("Taiga", "taiga", 0.25F);
    public static final Biome SAVANNA = new Biome("Savanna", "savanna", 1.2F);
    public static final Biome SAVANNA_PLATEAU = new Biome("Savanna Plateau", "savanna_rock", 1.0F);
    public static final Biome MESA = new Biome("Mesa", "mesa", 2.0F);
    public static final Biome SWAMPLAND = new Biome("Swampland", "swampland", 0.8F);
    public static final Biome JUNGLE = new Biome("Jungle", "jungle", 0.95F);
    public static final Biome RIVER = new Biome("River", "river", 0.5F);
    public static final Biome BEACH = new Biome("Beach", "beaches", 0.8F);
    public static final Biome OCEAN = new Biome("Ocean", "ocean", 0.5F);
}

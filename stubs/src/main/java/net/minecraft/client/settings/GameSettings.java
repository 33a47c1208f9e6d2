// Stand-in for Minecraft 1.12.2's GameSettings (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.settings;

public class GameSettings {
    /** Mouse sensitivity, 0..1. */
    public float field_74341_c = 0.5F;
    /** Third-person view mode: 0 first person, 1 behind, 2 front. */
    public int field_74320_O = 0;
}

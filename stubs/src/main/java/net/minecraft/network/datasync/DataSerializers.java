// Stand-in for Minecraft 1.12.2's DataSerializers (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.network.datasync;

public class DataSerializers {
    /** VARINT */
    public static final DataSerializer<Integer> field_187192_b = new DataSerializer<>("varint");
    /** BOOLEAN */
    public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<>("boolean");
}

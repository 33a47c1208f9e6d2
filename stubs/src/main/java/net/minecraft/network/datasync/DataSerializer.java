// Stand-in for Minecraft 1.12.2's DataSerializer (host program, not available here): only the members this mod uses, with plain behaviour. Values are kept as Java objects; nothing is encoded.
package net.minecraft.network.datasync;

public class DataSerializer<T> {
    private final String name;

    DataSerializer(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

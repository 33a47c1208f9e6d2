// Stand-in for Minecraft 1.12.2's DataParameter (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public boolean equals(Object o) { return o instanceof DataParameter && ((DataParameter<?>) o).id == id; }

    @Override
    public int hashCode() { return id; }

    @Override
    public String toString() { return "DataParameter#" + id + "(" + serializer + ")"; }
}

// Stand-in for Minecraft 1.12.2's WorldProvider (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    /** Host internal: the provider of dimension dim (0 overworld, -1 nether, 1 end). */
    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() { return dimension; }
}

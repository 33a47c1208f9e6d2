// Stand-in for Minecraft 1.12.2's Material (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.block.material;

public class Material {
    /** ROCK */
    public static final Material field_151576_e = new Material("rock", true);
    /** WATER */
    public static final Material field_151586_h = new Material("water", false);
    // Host internal materials for the vanilla blocks.
    public static final Material AIR = new Material("air", false);
    public static final Material GROUND = new Material("ground", true);
    public static final Material GRASS = new Material("grass", true);
    public static final Material SAND = new Material("sand", true);
    public static final Material WOOD = new Material("wood", true);
    public static final Material LEAVES = new Material("leaves", true);
    public static final Material CLOTH = new Material("cloth", true);
    public static final Material LAVA = new Material("lava", false);
    public static final Material ICE = new Material("ice", true);
    /**
     * In vanilla Minecraft, SNOW (the snow layer) is not a solid material; this stub marks it
     * solid.
     */
    public static final Material SNOW = new Material("snow", true);
    public static final Material GLASS = new Material("glass", true);
    public static final Material IRON = new Material("iron", true);
    public static final Material TNT = new Material("tnt", true);
    public static final Material CIRCUITS = new Material("circuits", false);

    private final String name;
    private final boolean solid;

    /**
     * The vanilla Material constructor takes a map colour, not a name and a solid flag; in this
     * stub, isSolid returns the flag alone.
     */
    public Material(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    /** Host internal. */
    public boolean isSolid() { return solid; }

    @Override
    public String toString() { return "Material[" + name + "]"; }
}

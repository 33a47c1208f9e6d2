// Stand-in for Minecraft 1.12.2's DifficultyInstance (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.world;

public class DifficultyInstance {
    private final EnumDifficulty difficulty;

    /** Host internal: the world's difficulty where a mob spawns. */
    public DifficultyInstance(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** Host internal. */
    public EnumDifficulty getDifficulty() { return difficulty; }
}

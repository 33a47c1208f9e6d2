// Stand-in for Mine and Slash's GearGen (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.generation;

import java.util.Random;

import com.robertx22.generation.blueprints.GearBlueprint;
import com.robertx22.saveclasses.GearItemData;

public class GearGen {
    private static final Random RAND = new Random(0L); // one thread, deterministic

    /** Gear of the blueprint's level and type, rarity picked within its bounds (0..5). */
    public static GearItemData CreateData(GearBlueprint blueprint) {
        int min = Math.max(0, Math.min(5, blueprint.minRarity));
        int max = Math.max(min, Math.min(5, blueprint.maxRarity));
        GearItemData data = new GearItemData();
        data.level = blueprint.level;
        data.rarity = min + RAND.nextInt(max - min + 1);
        data.gearTypeName = blueprint.getSpecificType() == null ? "" : blueprint.getSpecificType();
        return data;
    }
}

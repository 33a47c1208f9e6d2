// Stand-in for Forge 1.12.2's ModelLoader (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Records which model each item (and metadata) is shown with; nothing is loaded. */
public class ModelLoader {
    /** Internal: item -> (metadata -> model location). */
    public static final Map<Item, Map<Integer, ModelResourceLocation>> ITEM_MODELS = new LinkedHashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        ITEM_MODELS.computeIfAbsent(item, k -> new LinkedHashMap<>()).put(metadata, model);
    }
}

// Stand-in for Epic Fight's ProviderItem (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.capabilities;

import java.util.HashMap;
import java.util.Map;

import maninthehouse.epicfight.capabilities.item.CapabilityItem;
import net.minecraft.item.Item;

/** Which Epic Fight weapon capability each item has. */
public class ProviderItem {
    private static final Map<Item, CapabilityItem> CAPABILITY_BY_INSTANCE = new HashMap<>();

    public static void addInstance(Item item, CapabilityItem capability) {
        CAPABILITY_BY_INSTANCE.put(item, capability);
    }

    /** Internal: the capability registered for an item, or null. */
    public static CapabilityItem get(Item item) { return CAPABILITY_BY_INSTANCE.get(item); }
}

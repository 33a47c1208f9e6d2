// Stand-in for Mine and Slash's ConfigItems (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.config.non_mine_items;

import java.util.HashMap;

/** Item configs by registry name. */
public class ConfigItems {
    public static final ConfigItems INSTANCE = new ConfigItems();

    public final HashMap<String, ConfigItem> map = new HashMap<>();
}

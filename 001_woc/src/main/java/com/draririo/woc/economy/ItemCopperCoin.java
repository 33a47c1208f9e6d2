/*
 * Copper coin item, registered as woc:copper_coin; ModCoins counts each coin as 1 copper.
 */
package com.draririo.woc.economy;

import net.minecraft.item.Item;

public class ItemCopperCoin extends Item {
    public ItemCopperCoin() {
        this.func_77625_d(64);
        this.setRegistryName("woc", "copper_coin");
        this.func_77655_b("woc.copper_coin");
    }
}

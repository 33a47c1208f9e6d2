/*
 * Silver coin item, registered as woc:silver_coin; ModCoins counts each coin as 100 copper.
 */
package com.draririo.woc.economy;

import net.minecraft.item.Item;

public class ItemSilverCoin extends Item {
    public ItemSilverCoin() {
        this.func_77625_d(64);
        this.setRegistryName("woc", "silver_coin");
        this.func_77655_b("woc.silver_coin");
    }
}

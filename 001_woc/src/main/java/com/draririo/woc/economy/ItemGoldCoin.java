/*
 * Gold coin item, registered as woc:gold_coin; ModCoins counts each coin as 10000 copper.
 */
package com.draririo.woc.economy;

import net.minecraft.item.Item;

public class ItemGoldCoin extends Item {
    public ItemGoldCoin() {
        this.func_77625_d(64);
        this.setRegistryName("woc", "gold_coin");
        this.func_77655_b("woc.gold_coin");
    }
}

/*
 * Holds the fixed stock of three kinds of merchant and their prices, all in copper units that
 * ModCoins converts to gold, silver and copper. MerchantType ties the integer id carried in
 * network messages to a kind and its display name. getEntries turns a kind into a freshly built
 * list of MerchantEntry offers. MerchantNetwork resolves a purchase by its position in that list,
 * so client and server must build the same order for an index to mean the same item.
 */
package com.draririo.woc.economy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class MerchantCatalog {

    /**
     * Each id travels as a plain int in OpenMerchantMessage and BuyItemMessage; each display name
     * starts with a Minecraft formatting code before the text.
     */
    public enum MerchantType {
        WEAPON(1, "\u00a76Armero Orco"),
        TAVERN(2, "\u00a7cTabernero Orco"),
        GENERAL(3, "\u00a7aMercader Orco");

        public final int id;
        public final String displayName;

        MerchantType(int id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        /**
         * Scans values() in order; any id with no match, such as 0 or 4, falls back to GENERAL
         * rather than failing, so a bad id still opens or buys from the general stock.
         */
        public static MerchantType fromId(int id) {
            for (MerchantType t : values()) {
                if (t.id == id) {
                    return t;
                }
            }
            return GENERAL;
        }
    }

    /**
     * One offer: the stack handed over, whose count is the bundle size, and the total price in
     * copper for that whole stack, not a per-item price.
     */
    public static class MerchantEntry {
        public final ItemStack itemStack;
        public final int priceCopper;

        public MerchantEntry(ItemStack itemStack, int priceCopper) {
            this.itemStack = itemStack;
            this.priceCopper = priceCopper;
        }
    }

    /**
     * Builds a new list and new ItemStack objects on every call, so callers may keep or change
     * what they receive without affecting later calls. Each of the three kinds yields exactly 12
     * entries, and a null type throws NullPointerException at the switch. Prices read in copper,
     * so 2000 formats as 20s 0c and 10000 as 1g 0s 0c.
     */
    public static List<MerchantEntry> getEntries(MerchantType type) {
        List<MerchantEntry> entries = new ArrayList<MerchantEntry>();
        switch (type) {
            case WEAPON:
                // Add order is the index order that BuyItemMessage.entryIndex refers to; inserting
                // or reordering lines here changes which item a given index buys.
                entries.add(new MerchantEntry(new ItemStack(Items.field_151040_l), 500));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151036_c), 450));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151052_q), 200));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151031_f), 800));
                // A count argument sells a bundle, here 16 items for 100 copper in one purchase.
                entries.add(new MerchantEntry(new ItemStack(Items.field_151032_g, 16), 100));
                entries.add(new MerchantEntry(new ItemStack(Items.field_185159_cQ), 600));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151030_Z), 2000));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151028_Y), 1200));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151165_aa), 1600));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151167_ab), 800));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151010_B), 1500));
                entries.add(new MerchantEntry(new ItemStack(Blocks.field_150335_W, 4), 2000));
                break;

            case TAVERN:
                entries.add(new MerchantEntry(new ItemStack(Items.field_151025_P, 4), 50));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151083_be, 2), 80));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151034_e, 5), 30));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151117_aB), 100));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151157_am, 3), 70));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151077_bg, 4), 60));
                entries.add(new MerchantEntry(new ItemStack(Items.field_179566_aV, 3), 70));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151153_ao), 5000));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151105_aU), 800));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151158_bO, 2), 90));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151127_ba, 4), 40));
                entries.add(new MerchantEntry(new ItemStack(Items.field_185165_cW), 60));
                break;

            case GENERAL:
                entries.add(new MerchantEntry(new ItemStack(Items.field_151042_j, 4), 200));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151044_h, 8), 50));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151116_aA, 4), 100));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151007_F, 8), 80));
                // Block entries go through Item.func_150898_a to get the Item that the ItemStack
                // is built from.
                entries.add(new MerchantEntry(new ItemStack(Item.func_150898_a(Blocks.field_150462_ai)), 50));
                entries.add(new MerchantEntry(new ItemStack(Item.func_150898_a(Blocks.field_150460_al)), 80));
                entries.add(new MerchantEntry(new ItemStack(Item.func_150898_a(Blocks.field_150486_ae)), 100));
                entries.add(new MerchantEntry(new ItemStack(Item.func_150898_a(Blocks.field_150478_aa), 16), 30));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151133_ar), 40));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151033_d), 100));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151111_aL), 50));
                entries.add(new MerchantEntry(new ItemStack(Items.field_151079_bi), 10000));
                break;
        }
        return entries;
    }
}

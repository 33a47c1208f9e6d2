// Stand-in for Minecraft 1.12.2's Items (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemSword;

/** The vanilla items the mod names, each a distinct object registered under its vanilla name. */
public class Items {
    /**
     * The equip sound is null in this stub, whereas vanilla's leather and iron materials each play
     * their own equip sound.
     */
    private static final ItemArmor.ArmorMaterial LEATHER = new ItemArmor.ArmorMaterial("leather", "leather", 5, new int[]{1, 2, 3, 1}, 15, null, 0.0F);
    private static final ItemArmor.ArmorMaterial IRON = new ItemArmor.ArmorMaterial("iron", "iron", 15, new int[]{2, 5, 6, 2}, 9, null, 0.0F);

    /** Host internal: the item of an empty stack. */
    public static final Item AIR = reg("air", new Item());
    public static final Item field_151007_F = reg("string", new Item());
    public static final Item field_151010_B = reg("golden_sword", new ItemSword(Item.ToolMaterial.GOLD));
    public static final Item field_151015_O = reg("wheat", new Item());
    public static final Item field_151016_H = reg("gunpowder", new Item());
    /**
     * Tools here are plain Items with only stack size and durability set, as are the pickaxe and
     * axes below, whereas vanilla uses tool classes with tilling, dig speed and attack bonuses.
     */
    public static final Item field_151019_K = reg("iron_hoe", new Item().func_77625_d(1).func_77656_e(250));
    public static final Item field_151021_T = reg("leather_boots", new ItemArmor(LEATHER, 0, EntityEquipmentSlot.FEET));
    /**
     * Bread and the other foods are plain Items here, whereas vanilla makes them food items.
     */
    public static final Item field_151025_P = reg("bread", new Item());
    public static final Item field_151028_Y = reg("iron_helmet", new ItemArmor(IRON, 0, EntityEquipmentSlot.HEAD));
    public static final Item field_151030_Z = reg("iron_chestplate", new ItemArmor(IRON, 0, EntityEquipmentSlot.CHEST));
    public static final Item field_151165_aa = reg("iron_leggings", new ItemArmor(IRON, 0, EntityEquipmentSlot.LEGS));
    public static final Item field_151167_ab = reg("iron_boots", new ItemArmor(IRON, 0, EntityEquipmentSlot.FEET));
    /**
     * This is a plain Item with stack size 1 and durability 384, whereas vanilla's bow is a class
     * that draws and shoots arrows.
     */
    public static final Item field_151031_f = reg("bow", new Item().func_77625_d(1).func_77656_e(384));
    public static final Item field_151032_g = reg("arrow", new Item());
    public static final Item field_151033_d = reg("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151034_e = reg("apple", new Item());
    public static final Item field_151035_b = reg("iron_pickaxe", new Item().func_77625_d(1).func_77656_e(250));
    public static final Item field_151036_c = reg("iron_axe", new Item().func_77625_d(1).func_77656_e(250));
    public static final Item field_151040_l = reg("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151042_j = reg("iron_ingot", new Item());
    public static final Item field_151043_k = reg("gold_ingot", new Item());
    public static final Item field_151044_h = reg("coal", new Item());
    public static final Item field_151045_i = reg("diamond", new Item());
    public static final Item field_151049_t = reg("stone_axe", new Item().func_77625_d(1).func_77656_e(131));
    public static final Item field_151052_q = reg("stone_sword", new ItemSword(Item.ToolMaterial.STONE));
    public static final Item field_151055_y = reg("stick", new Item());
    public static final Item field_151056_x = reg("diamond_axe", new Item().func_77625_d(1).func_77656_e(1561));
    public static final Item field_151059_bz = reg("fire_charge", new Item());
    public static final Item field_151061_bv = reg("ender_eye", new Item());
    public static final Item field_151065_br = reg("blaze_powder", new Item());
    public static final Item field_151069_bo = reg("glass_bottle", new Item());
    public static final Item field_151070_bp = reg("spider_eye", new Item());
    public static final Item field_151071_bq = reg("fermented_spider_eye", new Item());
    public static final Item field_151072_bj = reg("blaze_rod", new Item());
    public static final Item field_151073_bk = reg("ghast_tear", new Item());
    public static final Item field_151077_bg = reg("cooked_chicken", new Item());
    public static final Item field_151078_bh = reg("rotten_flesh", new Item());
    public static final Item field_151079_bi = reg("ender_pearl", new Item().func_77625_d(16));
    public static final Item field_151083_be = reg("cooked_beef", new Item());
    public static final Item field_151097_aZ = reg("shears", new Item().func_77625_d(1).func_77656_e(238));
    public static final Item field_151103_aS = reg("bone", new Item());
    public static final Item field_151105_aU = reg("cake", new Item().func_77625_d(1));
    public static final Item field_151111_aL = reg("compass", new Item());
    public static final Item field_151112_aM = reg("fishing_rod", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151114_aO = reg("glowstone_dust", new Item());
    public static final Item field_151116_aA = reg("leather", new Item());
    public static final Item field_151117_aB = reg("milk_bucket", new Item().func_77625_d(1));
    public static final Item field_151121_aF = reg("paper", new Item());
    public static final Item field_151126_ay = reg("snowball", new Item().func_77625_d(16));
    public static final Item field_151127_ba = reg("melon", new Item());
    public static final Item field_151128_bU = reg("quartz", new Item());
    public static final Item field_151131_as = reg("water_bucket", new Item().func_77625_d(1));
    public static final Item field_151133_ar = reg("bucket", new Item().func_77625_d(16));
    public static final Item field_151148_bJ = reg("map", new Item());
    public static final Item field_151153_ao = reg("golden_apple", new Item());
    public static final Item field_151156_bN = reg("nether_star", new Item());
    public static final Item field_151157_am = reg("cooked_porkchop", new Item());
    public static final Item field_151158_bO = reg("pumpkin_pie", new Item());
    public static final Item field_151164_bB = reg("written_book", new Item().func_77625_d(16));
    public static final Item field_151166_bC = reg("emerald", new Item());
    public static final Item field_179562_cC = reg("prismarine_shard", new Item());
    public static final Item field_179566_aV = reg("cooked_fish", new Item());
    /**
     * This is a plain Item, whereas vanilla's shield is a class that blocks attacks.
     */
    public static final Item field_185159_cQ = reg("shield", new Item().func_77625_d(1).func_77656_e(336));
    public static final Item field_185165_cW = reg("beetroot_soup", new Item().func_77625_d(1));
    public static final Item field_185166_h = reg("spectral_arrow", new Item());

    static {
        // Item forms of the solid vanilla blocks, under the block's name.
        block(Blocks.field_150348_b);
        block(Blocks.field_150349_c);
        block(Blocks.field_150346_d);
        block(Blocks.field_150347_e);
        block(Blocks.field_150344_f);
        block(Blocks.field_150354_m);
        block(Blocks.field_150351_n);
        block(Blocks.field_150364_r);
        block(Blocks.field_150363_s);
        block(Blocks.field_150362_t);
        block(Blocks.field_150361_u);
        block(Blocks.field_150322_A);
        block(Blocks.field_150325_L);
        block(Blocks.field_150340_R);
        block(Blocks.field_150333_U);
        block(Blocks.field_150335_W);
        block(Blocks.field_150478_aa);
        block(Blocks.field_150486_ae);
        block(Blocks.field_150462_ai);
        block(Blocks.field_150460_al);
        block(Blocks.field_150431_aC);
        block(Blocks.field_150432_aD);
        block(Blocks.field_150433_aE);
        block(Blocks.field_150426_aN);
        block(Blocks.field_150417_aV);
        block(Blocks.field_150371_ca);
        block(Blocks.field_150376_bx);
        block(Blocks.field_150451_bX);
        block(Blocks.field_150403_cj);
        block(Blocks.field_180398_cJ);
    }

    private static Item reg(String name, Item item) {
        item.setRegistryName("minecraft", name).func_77655_b(name);
        Item.REGISTRY.put(item.getRegistryName(), item);
        return item;
    }

    private static void block(Block block) {
        String name = block.getRegistryName().toString();
        reg(name.substring(name.indexOf(':') + 1), new ItemBlock(block));
    }
}

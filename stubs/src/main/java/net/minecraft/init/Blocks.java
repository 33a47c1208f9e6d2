// Stand-in for Minecraft 1.12.2's Blocks (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.material.Material;

/** The vanilla blocks the mod names, each registered under its vanilla name. */
public class Blocks {
    /** Host internal: air, the block of every empty position. */
    public static final Block AIR = reg("air", new Block(Material.AIR));
    public static final Block field_150348_b = reg("stone", new Block(Material.field_151576_e).func_149711_c(1.5F).func_149752_b(10F));
    public static final Block field_150349_c = reg("grass", new Block(Material.GRASS).func_149711_c(0.6F).func_149752_b(3F));
    public static final Block field_150346_d = reg("dirt", new Block(Material.GROUND).func_149711_c(0.5F).func_149752_b(2.5F));
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e).func_149711_c(2.0F).func_149752_b(30F));
    public static final Block field_150344_f = reg("planks", new Block(Material.WOOD).func_149711_c(2.0F).func_149752_b(15F));
    /**
     * Water and lava are plain blocks here, without the flowing and spreading of vanilla's liquid
     * blocks.
     */
    public static final Block field_150355_j = reg("water", new Block(Material.field_151586_h).func_149711_c(100F).func_149752_b(500F));
    public static final Block field_150358_i = reg("flowing_water", new Block(Material.field_151586_h).func_149711_c(100F).func_149752_b(500F));
    public static final Block field_150353_l = reg("lava", new Block(Material.LAVA).func_149711_c(100F).func_149752_b(500F).func_149715_a(1.0F));
    public static final Block field_150354_m = reg("sand", new Block(Material.SAND).func_149711_c(0.5F).func_149752_b(2.5F));
    public static final Block field_150351_n = reg("gravel", new Block(Material.SAND).func_149711_c(0.6F).func_149752_b(3F));
    /**
     * Logs and leaves are plain blocks here, without vanilla's wood variants, log axis or leaf
     * decay.
     */
    public static final Block field_150364_r = reg("log", new Block(Material.WOOD).func_149711_c(2.0F).func_149752_b(10F));
    public static final Block field_150363_s = reg("log2", new Block(Material.WOOD).func_149711_c(2.0F).func_149752_b(10F));
    public static final Block field_150362_t = reg("leaves", new Block(Material.LEAVES).func_149711_c(0.2F).func_149752_b(1F));
    public static final Block field_150361_u = reg("leaves2", new Block(Material.LEAVES).func_149711_c(0.2F).func_149752_b(1F));
    public static final Block field_150322_A = reg("sandstone", new Block(Material.field_151576_e).func_149711_c(0.8F).func_149752_b(4F));
    public static final Block field_150325_L = reg("wool", new Block(Material.CLOTH).func_149711_c(0.8F).func_149752_b(4F));
    public static final Block field_150340_R = reg("gold_block", new Block(Material.IRON).func_149711_c(3.0F).func_149752_b(30F));
    /**
     * This is a plain full block, whereas vanilla's stone slab is a half block with stone-type
     * variants; the same holds for wooden_slab below.
     */
    public static final Block field_150333_U = reg("stone_slab", new Block(Material.field_151576_e).func_149711_c(2.0F).func_149752_b(30F));
    /**
     * This is a plain block with no ignition or explosion, unlike vanilla's TNT block.
     */
    public static final Block field_150335_W = reg("tnt", new Block(Material.TNT));
    public static final Block field_150478_aa = reg("torch", new Block(Material.CIRCUITS).func_149715_a(0.9375F));
    public static final Block field_150486_ae = reg("chest", new BlockChest().func_149711_c(2.5F).func_149752_b(12.5F));
    public static final Block field_150462_ai = reg("crafting_table", new Block(Material.WOOD).func_149711_c(2.5F).func_149752_b(12.5F));
    public static final Block field_150460_al = reg("furnace", new Block(Material.field_151576_e).func_149711_c(3.5F).func_149752_b(17.5F));
    public static final Block field_150431_aC = reg("snow_layer", new Block(Material.SNOW).func_149711_c(0.1F).func_149752_b(0.5F));
    public static final Block field_150432_aD = reg("ice", new Block(Material.ICE).func_149711_c(0.5F).func_149752_b(2.5F));
    public static final Block field_150433_aE = reg("snow", new Block(Material.SNOW).func_149711_c(0.2F).func_149752_b(1F));
    public static final Block field_150426_aN = reg("glowstone", new Block(Material.GLASS).func_149711_c(0.3F).func_149752_b(1.5F).func_149715_a(1.0F));
    public static final Block field_150417_aV = reg("stonebrick", new Block(Material.field_151576_e).func_149711_c(1.5F).func_149752_b(30F));
    public static final Block field_150371_ca = reg("quartz_block", new Block(Material.field_151576_e).func_149711_c(0.8F).func_149752_b(4F));
    public static final Block field_150376_bx = reg("wooden_slab", new Block(Material.WOOD).func_149711_c(2.0F).func_149752_b(15F));
    public static final Block field_150451_bX = reg("redstone_block", new Block(Material.IRON).func_149711_c(5.0F).func_149752_b(30F));
    public static final Block field_150403_cj = reg("packed_ice", new Block(Material.ICE).func_149711_c(0.5F).func_149752_b(2.5F));
    public static final Block field_180398_cJ = reg("sea_lantern", new Block(Material.GLASS).func_149711_c(0.3F).func_149752_b(1.5F).func_149715_a(1.0F));

    /** Names the block and puts it in Block.REGISTRY. */
    private static Block reg(String name, Block block) {
        block.setRegistryName("minecraft", name).func_149663_c(name);
        Block.REGISTRY.put(block.getRegistryName(), block);
        return block;
    }
}

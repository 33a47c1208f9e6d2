// Stand-in for Minecraft 1.12.2's Block (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    /** Every registered block by name (host internal; filled by Blocks and by the block registry). */
    public static final Map<ResourceLocation, Block> REGISTRY = new LinkedHashMap<>();

    private final Material material;
    private final IBlockState[] states = new IBlockState[16];
    private float hardness;
    private float resistance;
    private int lightValue;
    private String harvestTool;
    private int harvestLevel = -1;
    private ResourceLocation registryName;
    private String unlocalizedName;
    private CreativeTabs tab;

    public Block(Material material) {
        this.material = material;
    }

    /** setHardness */
    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        return this;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        this.resistance = resistance;
        return this;
    }

    /** setLightLevel: 0..1 of full light (15). */
    public Block func_149715_a(float level) {
        this.lightValue = (int) (15.0F * level);
        return this;
    }

    public void setHarvestLevel(String toolClass, int level) {
        this.harvestTool = toolClass;
        this.harvestLevel = level;
    }

    public Block setRegistryName(String domain, String path) {
        return setRegistryName(new ResourceLocation(domain, path));
    }

    public Block setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    /** onBlockActivated: a player right-clicked this block; true = handled. */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** getBlockLayer */
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }

    /** getDefaultState */
    public IBlockState func_176223_P() { return func_176203_a(0); }

    /** getStateFromMeta: one cached state per meta value 0..15, so states compare by identity. */
    public IBlockState func_176203_a(int meta) {
        int m = meta & 15;
        if (states[m] == null) states[m] = new State(this, m);
        return states[m];
    }

    // Host internal getters.
    public Material getMaterial() { return material; }
    public float getHardness() { return hardness; }
    public float getResistance() { return resistance; }
    public int getLightValue() { return lightValue; }
    public String getHarvestTool() { return harvestTool; }
    public int getHarvestLevel() { return harvestLevel; }
    public String getUnlocalizedName() { return "tile." + unlocalizedName; }
    public CreativeTabs getCreativeTab() { return tab; }

    /** The meta value of one of this block's states (host internal, for saving). */
    public static int metaOf(IBlockState state) {
        return state instanceof State ? ((State) state).meta : 0;
    }

    /** The tile entity a newly placed block of this kind gets, or null (host internal). */
    public TileEntity createTileEntity() { return null; }

    @Override
    public String toString() { return "Block[" + registryName + "]"; }

    private static final class State implements IBlockState {
        private final Block block;
        private final int meta;

        State(Block block, int meta) {
            this.block = block;
            this.meta = meta;
        }

        @Override
        public Block func_177230_c() { return block; }

        @Override
        public Material func_185904_a() { return block.material; }

        @Override
        public String toString() { return block.registryName + (meta == 0 ? "" : "[" + meta + "]"); }
    }
}

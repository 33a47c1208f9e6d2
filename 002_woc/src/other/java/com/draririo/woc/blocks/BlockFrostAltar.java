/*
 * Right-clicking this block summons one Lich King holding frostmourne two blocks above it, unless
 * a living one is already within 100 blocks, in which case the player is told to defeat it first.
 * The constructor sets the block's strength, pickaxe tier, light, names and creative tab.
 * ModBlocks creates the single instance and registers it.
 */
package com.draririo.woc.blocks;

import com.draririo.woc.ModItems;
import com.draririo.woc.entity.EntityLichKing;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class BlockFrostAltar extends Block {

    public BlockFrostAltar() {
        super(Material.field_151576_e);
        this.func_149711_c(50.0F);
        this.func_149752_b(2000.0F);
        this.setHarvestLevel("pickaxe", 3);
        this.func_149715_a(0.8F);

        this.setRegistryName("woc", "frost_altar");
        this.func_149663_c("woc.frost_altar");
        this.func_149647_a(ModItems.TAB_WOC);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                     EntityPlayer player, EnumHand hand,
                                     EnumFacing facing,
                                     float hitX, float hitY, float hitZ) {
        // The summon runs only on the server, so each click spawns at most one entity.
        if (!world.field_72995_K) {
            // Walks every loaded entity, so the cost grows with how many are loaded.
            for (Entity ent : world.field_72996_f) {
                // Entities flagged dead are skipped. Distance is measured to the block's corner
                // coordinates, so a Lich King 99 blocks away blocks the summon and one 100 blocks
                // away does not.
                if (ent instanceof EntityLichKing && !ent.field_70128_L
                    && ent.func_70011_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) < 100.0D) {
                    player.func_145747_a(new TextComponentString(
                        "\u00a7c\u00a7lEl Rey Exanime ya camina por este mundo. Derrotalo primero."
                    ));
                    return true;
                }
            }

            EntityLichKing lichKing = new EntityLichKing(world);
            // The +0.5 offsets centre the entity on the block and +2 lifts it above the altar,
            // with a random yaw from 0 to 360 and a pitch of 0.
            lichKing.func_70012_b(
                pos.func_177958_n() + 0.5, pos.func_177956_o() + 2, pos.func_177952_p() + 0.5,
                world.field_73012_v.nextFloat() * 360.0F, 0.0F
            );
            lichKing.func_184611_a(EnumHand.MAIN_HAND,
                new ItemStack(ModItems.frostmourne));
            world.func_72838_d(lichKing);

            world.func_180498_a(null,
                2003, pos, 0);

            player.func_145747_a(new TextComponentString(
                "\u00a7b\u00a7l\u00a1El Rey Exanime ha despertado del Altar de Escarcha!"
            ));
            player.func_145747_a(new TextComponentString(
                "\u00a77Preparate para la batalla final..."
            ));

            System.out.println("[WOC] Lich King invocado en Altar de Escarcha por "
                + player.func_70005_c_() + " en " + pos);
        }
        // Returns true on both sides and in every branch, so the click is always consumed.
        return true;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }
}

/*
 * Defines the altar block that summons the Lich King when used. Use returns at once if
 * world.field_72995_K is set. Otherwise it scans the world's entity list and refuses with a chat
 * message when an EntityLichKing with field_70128_L false has a func_70011_f value under 100 for
 * the altar position. If none is found, it spawns a new one above the altar holding frostmourne,
 * plays an effect and announces it.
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

    /**
     * Construction reads ModItems.TAB_WOC, so it needs ModItems' static state. The registry name
     * woc:frost_altar is copied by its ItemBlock.
     */
    public BlockFrostAltar() {
        super(Material.field_151576_e);
        func_149711_c(50.0f);
        func_149752_b(2000.0f);
        setHarvestLevel("pickaxe", 3);
        func_149715_a(0.8f);
        setRegistryName("woc", "frost_altar");
        func_149663_c("woc.frost_altar");
        func_149647_a(ModItems.TAB_WOC);
    }

    @Override
    public boolean func_180639_a(
            World world, BlockPos pos, IBlockState state,
            EntityPlayer player, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {

        // Returning true still reports the click as handled while skipping the spawn.
        if (world.field_72995_K) return true;

        // Verificar si ya hay un Lich King vivo
        for (Entity ent : world.field_72996_f) {
            if (ent instanceof EntityLichKing && !ent.field_70128_L) {
                if (ent.func_70011_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) < 100) {
                    player.func_145747_a(
                        new TextComponentString(
                            "\u00a7c\u00a7lEl Rey Exanime ya camina por este mundo."));
                    return true;
                }
            }
        }

        // Spawnear el Lich King encima del altar
        EntityLichKing lichKing = new EntityLichKing(world);
        // Adding 0.5 to x and z centres the boss on the block, and +2 puts it two blocks above;
        // yaw is random from 0 to 360.
        lichKing.func_70012_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 2, pos.func_177952_p() + 0.5,
            world.field_73012_v.nextFloat() * 360F, 0.0F);
        // The weapon is set before func_72838_d adds the entity to the world.
        lichKing.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
        world.func_72838_d(lichKing);

        // Efectos visuales
        world.func_180498_a(null, 2003, pos, 0);
        player.func_145747_a(new TextComponentString(
            "\u00a7b\u00a7l\u00a1El Rey Exanime ha despertado del Altar de Escarcha!"));

        return true;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }
}

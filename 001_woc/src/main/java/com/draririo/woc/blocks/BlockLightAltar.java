/*
 * A hard, glowing stone altar block that, when a player right-clicks it on the server, summons a
 * Tirion entity above itself holding the Ashbringer. A summons happens only if no living Tirion is
 * within 100 blocks. The use handler scans the world's loaded entities, then spawns the entity,
 * sends a burst of particles to nearby clients and messages the clicking player; the constructor
 * only sets block properties and registration.
 */
package com.draririo.woc.blocks;

import com.draririo.woc.ModItems;
import com.draririo.woc.entity.EntityTirion;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class BlockLightAltar extends Block {

    public BlockLightAltar() {
        super(Material.field_151576_e); // rock material
        this.func_149711_c(50.0F);      // block hardness
        this.func_149752_b(2000.0F);    // explosion resistance
        this.setHarvestLevel("pickaxe", 3); // diamond pickaxe needed

        // Sets the emitted light to 1.0, the top of the block's 0 to 1 light scale.
        this.func_149715_a(1.0F);

        this.setRegistryName("woc", "light_altar");
        this.func_149663_c("woc.light_altar");
        this.func_149647_a(ModItems.TAB_WOC);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Returning true on the client marks the click as handled there, while the check and the
        // spawn run only in the server's call.
        if (world.field_72995_K) return true; // client

        // Check if Tirion already exists near the altar
        for (Entity ent : world.field_72996_f) {
            if (ent instanceof EntityTirion && !ent.field_70128_L) {
                // Distance is measured from the block's corner coordinates, not its centre. A
                // Tirion 60 blocks away stops the summons, while one 150 blocks away does not. A
                // dead one still in the list is skipped by the check above.
                if (ent.func_70011_f(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) < 100.0) {
                    player.func_145747_a(new TextComponentString(
                        "\u00a7e\u00a7lTirion Vad\u00edn ya esta en este mundo."));
                    return true;
                }
            }
        }

        // Spawn Tirion above the altar, holding the Ashbringer
        EntityTirion tirion = new EntityTirion(world);
        // The entity stands centred on the block, two blocks above its base, with a random yaw
        // from 0 to 360 degrees and a level pitch.
        tirion.func_70012_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 2,
                           pos.func_177952_p() + 0.5,
                           world.field_73012_v.nextFloat() * 360F, 0F);
        tirion.func_184611_a(EnumHand.MAIN_HAND,
                             new ItemStack(ModItems.ashbringer));
        world.func_72838_d(tirion);

        // Divine light particles, sent from this server world to the clients around the altar
        for (int i = 0; i < 30; i++) {
            // Example: offsets span ±1.5 around the block centre horizontally and 1..4 above its
            // base. A count of 0 sends one particle moving at (0, 0.2, 0) times the speed 1.
            ((WorldServer) world).func_175739_a(EnumParticleTypes.SPELL_INSTANT,
                pos.func_177958_n() + 0.5 + (world.field_73012_v.nextDouble() - 0.5) * 3,
                pos.func_177956_o() + 1 + world.field_73012_v.nextDouble() * 3,
                pos.func_177952_p() + 0.5 + (world.field_73012_v.nextDouble() - 0.5) * 3,
                0, 0, 0.2, 0, 1.0, new int[0]);
        }

        // The announcement goes only to the player who clicked, after the spawn and the particles.
        player.func_145747_a(new TextComponentString(
            "\u00a7e\u00a7l\u00a1Tirion Vad\u00edn ha descendido del Altar de la Luz!"));

        return true;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        // The solid layer draws the altar with no transparency.
        return BlockRenderLayer.SOLID;
    }
}

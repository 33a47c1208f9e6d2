/*
 * Defines one armor item class for all four Lich King pieces, where the slot given at construction
 * picks the client model and the effect applied each tick. getArmorModel, getArmorTexture and
 * onArmorTick each branch on a slot: the first and third use the stored field, while the texture
 * method uses its own parameter. onArmorTick also calls the static isWearingFullSet, which
 * compares the four equipped items with the ModItems instances, to add two more effects. Repair
 * and the last overridden flag are fixed answers that do not depend on the piece.
 */
package com.draririo.woc.item;

import com.draririo.woc.ModItems;
import com.draririo.woc.client.model.ModelLichKingBoots;
import com.draririo.woc.client.model.ModelLichKingChestplate;
import com.draririo.woc.client.model.ModelLichKingHelmet;
import com.draririo.woc.client.model.ModelLichKingLeggings;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemLichKingArmor extends ItemArmor {

    /**
     * Kept so that the model switch and the tick switch can tell which piece this instance is.
     */
    private final EntityEquipmentSlot slot;

    public ItemLichKingArmor(ArmorMaterial materialIn, int renderIndexIn, EntityEquipmentSlot equipmentSlotIn) {
        super(materialIn, renderIndexIn, equipmentSlotIn);
        this.slot = equipmentSlotIn;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack itemStack,
                                    EntityEquipmentSlot armorSlot, ModelBiped _default) {
        // This branches on the stored field rather than the armorSlot argument, and it builds a
        // new model with scale 0.5F on every call.
        switch (slot) {
            case HEAD:  return new ModelLichKingHelmet(0.5F);
            case CHEST: return new ModelLichKingChestplate(0.5F);
            case LEGS:  return new ModelLichKingLeggings(0.5F);
            case FEET:  return new ModelLichKingBoots(0.5F);
            // This is reached only if the item was constructed with a slot other than the four
            // armor slots.
            default:    return _default;
        }
    }


    @SideOnly(Side.CLIENT)
    @Override
    public String getArmorTexture(ItemStack stack, EntityEquipmentSlot slot, String type) {
        // Layers 1 = head/chest/boots, layer 2 = legs (Minecraft convention)
        if (slot == EntityEquipmentSlot.LEGS) {
            return "woc:textures/models/armor/lich_king_layer_2.png";
        }
        return "woc:textures/models/armor/lich_king_layer_1.png";
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) {
        // Each piece grants its own effect while worn
        switch (slot) {
            // An effect is added when absent, so a 20-tick one is never restarted while active. It
            // lasts one second at 20 ticks per second and is added again on a later tick while the
            // piece is worn. The head's 220 ticks last 11 seconds and are also renewed once 200 or
            // fewer remain, where night vision starts to flicker.
            case HEAD:
                // Short-circuiting means the second lookup runs only when the first call returns
                // true. A 220-tick effect that falls to 200 is renewed to 220, so the remaining
                // time stays between 200 and 220.
                if (!player.func_70644_a(MobEffects.field_76439_r)
                        || player.func_70660_b(MobEffects.field_76439_r).func_76459_b() <= 200)
                    player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 220, 0, true, false));
                break;
            case CHEST:
                if (!player.func_70644_a(MobEffects.field_76429_m))
                    player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20, 0, true, false));
                break;
            case LEGS:
                if (!player.func_70644_a(MobEffects.field_76424_c))
                    player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20, 0, true, false));
                break;
            case FEET:
                if (!player.func_70644_a(MobEffects.field_76430_j))
                    player.func_70690_d(new PotionEffect(MobEffects.field_76430_j, 20, 0, true, false));
                break;
            default:
                break;
        }

        // Each worn piece runs this check on every tick, but the guards below stop an active
        // effect from being added again.
        if (isWearingFullSet(player)) {
            if (!player.func_70644_a(MobEffects.field_76420_g))
                player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 20, 0, true, false));
            if (!player.func_70644_a(MobEffects.field_76426_n))
                player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 20, 0, true, false));
        }
    }

    public static boolean isWearingFullSet(EntityPlayer player) {
        // All four slots must hold exactly the ModItems instances, so one missing or different
        // piece makes the result false.
        return player.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() == ModItems.lichKingHelmet
                && player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b() == ModItems.lichKingChestplate
                && player.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == ModItems.lichKingLeggings
                && player.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b() == ModItems.lichKingBoots;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Only the repair stack's item is checked, and it must equal Items.field_151045_i. The
        // stack being repaired is ignored.
        return repair.func_77973_b() == Items.field_151045_i;
    }

    @Override
    public boolean func_77636_d(ItemStack stack) { return false; }
}

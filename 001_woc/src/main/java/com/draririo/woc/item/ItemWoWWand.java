/*
 * Implements several wands in one class, choosing behavior by matching the wandType string in
 * switch statements. A hit applies a per-type effect to the target and always costs one durability
 * point, and a right click grants the user a per-type buff, then starts the block action. A type
 * matching no case gets no extra effect but still loses durability and starts use. The
 * constructor's damage value feeds both the reported damage and the main-hand modifier.
 */
package com.draririo.woc.item;

import com.google.common.collect.Multimap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Generic WoW wand item.
 */
public class ItemWoWWand extends ItemSword {

    private final float attackDamage;
    /**
     * Matched case-sensitively and exactly; a null value would make each switch throw a
     * NullPointerException.
     */
    private final String wandType;

    public ItemWoWWand(float attackDamage, String wandType) {
        super(Item.ToolMaterial.DIAMOND);
        this.attackDamage = attackDamage;
        this.wandType = wandType;
        func_77625_d(1);
        func_77656_e(2000);
    }

    @Override
    public float func_150931_i() {
        return attackDamage;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
        // Existing modifiers for each attribute are removed before the new ones are put, so the
        // diamond base values are replaced, not added to.
        Multimap<String, AttributeModifier> multimap = super.func_111205_h(equipmentSlot);
        if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
            multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
            multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(field_111210_e, "Weapon modifier", attackDamage, 0));
            multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, "Weapon modifier", -1.5D, 0));
        }
        return multimap;
    }

    @Override
    public int func_77619_b() {
        return 25;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Either of the two listed items repairs the wand.
        return repair.func_77973_b() == Items.field_151045_i || repair.func_77973_b() == Items.field_151166_bC;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        switch (wandType) {
            case "anzusscorn":
                target.func_70015_d(4);
                break;
            case "doomfinger":
                // 100 ticks is 5 seconds at 20 ticks per second, and amplifier 1 means level II.
                target.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 1));
                break;
            case "marlis_touch":
                target.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 1));
                break;
            case "thoughtblighter":
                target.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0));
                break;
            case "touch_of_chaos":
                target.func_70690_d(new PotionEffect(MobEffects.field_76431_k, 100, 0));
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 0));
                break;
            default:
                break;
        }
        // Durability is spent even when the type matched no case.
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Buffs are applied only when this flag is false, while use still starts on both sides
        // further down.
        if (!world.field_72995_K) {
            switch (wandType) {
                case "anzusscorn":
                    if (!player.func_70644_a(MobEffects.field_76426_n)) {
                        // Applied only if absent, so clicking again does not refresh it; 200 ticks
                        // is 10 seconds, and the true/false arguments mark it ambient without
                        // particles.
                        player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 200, 0, true, false));
                    }
                    break;
                case "doomfinger":
                    if (!player.func_70644_a(MobEffects.field_76428_l)) {
                        player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 200, 1, true, false));
                    }
                    break;
                case "marlis_touch":
                    if (!player.func_70644_a(MobEffects.field_76424_c)) {
                        player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 200, 1, true, false));
                    }
                    break;
                case "thoughtblighter":
                    if (!player.func_70644_a(MobEffects.field_76439_r)) {
                        // This type's buff lasts 400 ticks, 20 seconds, twice as long as the other
                        // types.
                        player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 400, 0, true, false));
                    }
                    break;
                case "touch_of_chaos":
                    if (!player.func_70644_a(MobEffects.field_76420_g)) {
                        player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 200, 0, true, false));
                    }
                    break;
                default:
                    break;
            }
        }
        player.func_184598_c(hand);
        // Always reports success with the held stack, whatever the type.
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }
}

/*
 * Defines a sword gated at RPG level 80 that sets fixed main-hand attribute modifiers, applies two
 * effects to each target it hits, blocks on right click and checks its holder every tick while
 * selected. The left-click hook and the held-item tick both read the player's RPG capability and
 * compare its level with 80. A player without that capability (null) is never gated, so the sword
 * works for them as if the level were met. Too low a level cancels the attack in the click hook,
 * while the tick drops the sword from the hotbar once every 20 ticks.
 */
package com.draririo.woc.item;

import com.google.common.collect.Multimap;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;

import net.minecraft.entity.Entity;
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
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Filo de <b>Arthas Menethil</b>.
 * <ul>
 *   <li>Requiere nivel 80 para atacar y empunarla; sin el nivel se suelta al suelo.</li>
 *   <li>Al golpear aplica lentitud II 4s y debilidad I 4s en el objetivo.</li>
 *   <li>Mientras esta equipada y tienes el requisito, otorga velocidad al portador.</li>
 * </ul>
 */
public class ItemFrostmourne extends ItemSword {

    public ItemFrostmourne() {
        super(Item.ToolMaterial.DIAMOND);
        func_77625_d(1);
        func_77656_e(3500);
    }

    @Override
    public float func_150931_i() {
        // Matches the 1975 amount given to the first main-hand modifier below, so the reported
        // damage and the applied modifier agree.
        return 1975.0F;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
        // Each modifier is removed by attribute name before the new one is put, so the diamond
        // sword's own modifier is replaced rather than stacked with this one.
        Multimap<String, AttributeModifier> multimap = super.func_111205_h(equipmentSlot);
        if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
            multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
            multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(field_111210_e, "Weapon modifier", 1975D, 0));
            multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, "Weapon modifier", -2.8D, 0));
        }
        return multimap;
    }

    @Override
    public int func_77619_b() {
        return 22;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return repair.func_77973_b() == Items.field_151045_i;
    }

    /** Golpes con Frostmourne aplican lentitud + debilidad. */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Durations are in ticks at 20 per second, so 80 ticks is 4 seconds; amplifier n gives
        // effect level n+1, so 1 is level II and 0 is level I.
        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1));
        target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 0));
        stack.func_77972_a(1, attacker);
        return true;
    }

    /** Requiere nivel 80 para atacar; sino el golpe no se ejecuta. */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // A null capability skips the check entirely, and a level of exactly 80 passes.
        if (rpg != null && rpg.getLevel() < 80) {
            if (!player.field_70170_p.field_72995_K) {
                player.func_145747_a(new TextComponentString("§cNecesitas nivel 80 para usar Frostmourne."));
            }
            // Returning true cancels the attack, so the on-hit effects and the durability loss
            // never happen.
            return true; // cancel swing
        }
        return false;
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
        // Starting to use the hand keeps the block action running until the button is released, up
        // to the 72000-tick use duration.
        player.func_184598_c(hand);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    /**
     * Mientras esta equipada sin el nivel requerido, avisa y la suelta al suelo;
     * con el nivel, concede velocidad.
     */
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        if (isSelected && entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null && rpg.getLevel() < 80) {
                // Cada segundo la quita del slot y la suelta, con el aviso
                if (!worldIn.field_72995_K && player.field_70173_aa % 20 == 0) {
                    player.func_145747_a(new TextComponentString("§cNecesitas nivel 80 para empuñar Frostmourne."));
                    // Order matters here: the stack is captured before the slot is set to the
                    // empty stack, then dropped, and only after that is the container call made.
                    ItemStack original = stack.func_77946_l();
                    player.field_71071_by.func_70299_a(itemSlot, ItemStack.field_190927_a);
                    player.func_71019_a(original, false);
                    player.field_71069_bz.func_75142_b();
                }
                // Returning here means a player below level 80 never gets the speed effect.
                return;
            }
            // A 20-tick effect that is renewed only once it has run out keeps the buff going while
            // the sword is held and lets it end about a second after switching away.
            if (!player.func_70644_a(MobEffects.field_76424_c)) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20, 0, true, false));
            }
        }
    }
}

package com.draririo.woc.item;

import com.google.common.collect.Multimap;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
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
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Item generico de espada de World of Warcraft.
 * Soporta espadas Legendarias y Epicas via configuracion en el constructor.
 *
 * Espadas con efectos especiales:
 *   - Ashbringer           : glowing + weakness en hit
 *   - Thunderfury          : slowness + knockback en hit
 *   - Armageddon           : fuego + weakness en hit
 *   - Sword Of A Thousand Truths: hambre + curacion al portador
 */
public class ItemWoWSword extends ItemSword {

    private final float attackDamage;
    private final String swordType;
    private final int requiredLevel;

    /**
     * @param attackDamage dano base adicional (sin contar el de la herramienta DIAMOND)
     * @param swordType identificador del tipo de efecto especial
     */
    public ItemWoWSword(float attackDamage, String swordType) {
        // Level 1 means no restriction for any player whose level is at least 1.
        this(attackDamage, swordType, 1);
    }

    /**
     * @param attackDamage dano base adicional
     * @param swordType identificador del tipo de efecto especial
     * @param requiredLevel nivel RPG minimo para usar esta arma (1 = sin restriccion)
     */
    public ItemWoWSword(float attackDamage, String swordType, int requiredLevel) {
        super(Item.ToolMaterial.DIAMOND);
        this.attackDamage = attackDamage;
        this.swordType = swordType;
        this.requiredLevel = requiredLevel;
        func_77625_d(1);
        func_77656_e(2500);
    }

    @Override
    public float func_150931_i() {
        return attackDamage;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
        Multimap<String, AttributeModifier> multimap = super.func_111205_h(equipmentSlot);
        if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
            // removeAll comes before put so that attackDamage replaces the parent's value instead
            // of adding to it.
            multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
            multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(field_111210_e, "Weapon modifier", attackDamage, 0));
            // Thunderfury tiene velocidad mas alta (-1.5 vs -2.8 de otras espadas)
            float speedMod = swordType.equals("thunderfury") ? -1.5f : -2.8f;
            // Any swordType other than "thunderfury" gets -2.8. On the player's base attack speed
            // of 4.0 that leaves 1.2, against 2.5 for Thunderfury.
            multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, "Weapon modifier", speedMod, 0));
        }
        return multimap;
    }

    @Override
    public int func_77619_b() {
        return 20;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return repair.func_77973_b() == Items.field_151045_i;
    }

    /**
     * Efectos al golpear con la espada.
     * Las espadas Epicas sin efecto especial entran por el default (no hacen nada extra).
     */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // swordType must be non-null, since switching on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, and any other value falls to
        // default and only costs durability.
        switch (swordType) {
            case "ashbringer":
                // Glowing + weakness
                target.func_70690_d(new PotionEffect(MobEffects.field_188423_x, 100, 0));
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1));
                break;

            case "thunderfury":
                // Slowness III breve + knockback
                target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2));
                // The push follows the attacker's yaw at 0.5 horizontally and 0.2 upward. For
                // example, yaw 0 gives (0, 0.2, 0.5) and yaw 90 gives (-0.5, 0.2, about 0).
                target.func_70024_g(
                    -Math.sin(attacker.field_70177_z * Math.PI / 180.0) * 0.5,
                    0.2,
                    Math.cos(attacker.field_70177_z * Math.PI / 180.0) * 0.5
                );
                target.field_70133_I = true;
                break;

            case "armageddon":
                // Fuego + weakness
                target.func_70015_d(5);
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 0));
                break;

            case "swordofathousandtruths":
                // Hambre al objetivo
                target.func_70690_d(new PotionEffect(MobEffects.field_76438_s, 100, 1));
                // Curacion de un corazon al portador por golpe
                attacker.func_70691_i(2.0F);
                break;

            default:
                break;
        }

        // Every type, including default, costs 1 durability per hit.
        stack.func_77972_a(1, attacker);
        return true;
    }

    /**
     * Bloqueo activo (block) para todas las espadas.
     */
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    /**
     * Efectos pasivos al portador mientras la espada esta seleccionada.
     */
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // Only the selected slot counts, and any EntityLivingBase holder qualifies, not just
        // players. No level check applies here, unlike onLeftClickEntity.
        if (isSelected && entityIn instanceof EntityLivingBase) {
            EntityLivingBase holder = (EntityLivingBase) entityIn;
            switch (swordType) {
                case "armageddon":
                    if (!holder.func_70644_a(MobEffects.field_76426_n)) {
                        // Each 20-tick effect is added only when the guard on that same effect
                        // lets it through. It renews after it lapses instead of restarting every
                        // tick.
                        holder.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 20, 0, true, false));
                    }
                    break;
                case "ashbringer":
                    if (!holder.func_70644_a(MobEffects.field_76428_l)) {
                        // 100 ticks pass the 50-tick heal point twice before the effect lapses.
                        holder.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 100, 0, true, false));
                    }
                    break;
                case "thunderfury":
                    if (!holder.func_70644_a(MobEffects.field_76424_c)) {
                        // Amplifier 1 here gives the second level named in the tooltip. The other
                        // passive effects use 0.
                        holder.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20, 1, true, false));
                    }
                    break;
                case "swordofathousandtruths":
                    if (!holder.func_70644_a(MobEffects.field_76443_y)) {
                        holder.func_70690_d(new PotionEffect(MobEffects.field_76443_y, 20, 0, true, false));
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);

        tooltip.add("");
        // Level 1 means no restriction, so the requirement line appears only above 1.
        if (requiredLevel > 1) {
            tooltip.add(TextFormatting.RED + "Requiere Nivel " + requiredLevel);
            tooltip.add("");
        }
        // attackDamage is a float, so a value of 12 prints as "+12.0 Daño".
        tooltip.add(TextFormatting.BLUE + "+" + attackDamage + " Daño");

        switch (swordType) {
            case "ashbringer":
                tooltip.add(TextFormatting.GOLD + "Arma Épica");
                tooltip.add(TextFormatting.GRAY + "Aplica Glowing y Debilidad");
                tooltip.add(TextFormatting.GREEN + "Regeneración al portador");
                break;

            case "thunderfury":
                tooltip.add(TextFormatting.GOLD + "Arma Épica");
                tooltip.add(TextFormatting.GRAY + "Aplica Lentitud III");
                tooltip.add(TextFormatting.GREEN + "Velocidad II al portador");
                break;

            case "armageddon":
                tooltip.add(TextFormatting.RED + "Arma Legendaria");
                tooltip.add(TextFormatting.GRAY + "Prende fuego al objetivo");
                tooltip.add(TextFormatting.GREEN + "Resistencia al fuego");
                break;

            case "swordofathousandtruths":
                tooltip.add(TextFormatting.GOLD + "Arma Legendaria");
                tooltip.add(TextFormatting.GRAY + "Aplica Hambre al objetivo");
                tooltip.add(TextFormatting.GREEN + "Saturación y curación al portador");
                break;

            default:
                break;
        }
    }

    /**
     * Bloquea el left-click si el jugador no alcanza el nivel requerido.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // A null capability means no restriction. Returning true cancels the attack, and the
        // message goes out only when the world flag is false.
        if (rpg != null && rpg.getLevel() < requiredLevel) {
            if (!player.field_70170_p.field_72995_K) {
                player.func_145747_a(new TextComponentString("§cNecesitas nivel " + requiredLevel + " para usar esta arma."));
            }
            return true;
        }
        return false;
    }
}

// Stand-in for Forge's EnumHelper (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.common.util;

import net.minecraft.item.ItemArmor;
import net.minecraft.util.SoundEvent;

public class EnumHelper {
    /** A new armour material (ArmorMaterial is a plain class here, so no enum patching is needed). */
    public static ItemArmor.ArmorMaterial addArmorMaterial(String name, String textureName, int durability,
            int[] reductionAmounts, int enchantability, SoundEvent soundOnEquip, float toughness) {
        return new ItemArmor.ArmorMaterial(name, textureName, durability, reductionAmounts, enchantability, soundOnEquip, toughness);
    }
}

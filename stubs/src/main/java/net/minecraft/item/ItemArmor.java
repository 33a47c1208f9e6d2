// Stand-in for Minecraft 1.12.2's ItemArmor (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    /**
     * These modifier ids are not the fixed armour ids that Minecraft uses.
     */
    private static final UUID[] ARMOR_MODIFIERS = {
        UUID.fromString("0b7d1e64-3c52-4f0e-9a51-5d2e7c9f1a01"), UUID.fromString("0b7d1e64-3c52-4f0e-9a51-5d2e7c9f1a02"),
        UUID.fromString("0b7d1e64-3c52-4f0e-9a51-5d2e7c9f1a03"), UUID.fromString("0b7d1e64-3c52-4f0e-9a51-5d2e7c9f1a04")};

    /** Host internal: the material, the slot it is worn in, armour points and toughness. */
    public final ArmorMaterial material;
    public final EntityEquipmentSlot armorType;
    public final int renderIndex;
    public final int damageReduceAmount;
    public final float toughness;

    /**
     * Unlike Minecraft, this constructor puts the armour in no creative tab and registers no
     * dispenser behaviour.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.armorType = slot;
        this.renderIndex = renderIndex;
        this.damageReduceAmount = material.getDamageReductionAmount(slot);
        this.toughness = material.getToughness();
        this.maxStackSize = 1;
        func_77656_e(material.getDurability(slot));
    }

    /** Slot index used by the per-slot arrays: feet 0, legs 1, chest 2, head 3 (host internal). */
    static int armorIndex(EntityEquipmentSlot slot) {
        switch (slot) {
            case FEET: return 0;
            case LEGS: return 1;
            case CHEST: return 2;
            case HEAD: return 3;
            default: return -1;
        }
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == armorType) {
            UUID id = ARMOR_MODIFIERS[armorIndex(slot)];
            map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(),
                    new AttributeModifier(id, "Armor modifier", (double) damageReduceAmount, 0));
            map.put(SharedMonsterAttributes.field_189429_h.func_111108_a(),
                    new AttributeModifier(id, "Armor toughness", (double) toughness, 0));
        }
        return map;
    }

    @Override
    public int func_77619_b() { return material.getEnchantability(); }

    /** Armour material; a plain class so EnumHelper.addArmorMaterial can create new ones. */
    public static class ArmorMaterial {
        private static final int[] DURABILITY_PER_SLOT = {13, 15, 16, 11};

        private final String name;
        private final String textureName;
        private final int durability;
        private final int[] reductionAmounts;
        private final int enchantability;
        private final SoundEvent soundOnEquip;
        private final float toughness;

        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts,
                             int enchantability, SoundEvent soundOnEquip, float toughness) {
            this.name = name;
            this.textureName = textureName;
            this.durability = durability;
            this.reductionAmounts = reductionAmounts.clone();
            this.enchantability = enchantability;
            this.soundOnEquip = soundOnEquip;
            this.toughness = toughness;
        }

        public String getName() { return name; }
        public String getTextureName() { return textureName; }
        public int getDurability(EntityEquipmentSlot slot) {
            int i = armorIndex(slot);
            return i < 0 ? 0 : DURABILITY_PER_SLOT[i] * durability;
        }
        /** Armour points for a slot; reductionAmounts is ordered feet, legs, chest, head. */
        public int getDamageReductionAmount(EntityEquipmentSlot slot) {
            // A slot past the end of reductionAmounts gives 0 here, while Minecraft indexes the
            // array directly and throws.
            int i = armorIndex(slot);
            return i < 0 || i >= reductionAmounts.length ? 0 : reductionAmounts[i];
        }
        public int getEnchantability() { return enchantability; }
        public SoundEvent getSoundEvent() { return soundOnEquip; }
        public float getToughness() { return toughness; }
    }
}

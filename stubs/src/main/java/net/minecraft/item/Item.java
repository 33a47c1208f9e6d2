// Stand-in for Minecraft 1.12.2's Item (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class Item {
    /** Every registered item by name (host internal; filled by Items and by the item registry). */
    public static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();
    /** Block -> its item form, filled by ItemBlock (host internal). */
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    /** Modifier ids for a held weapon's attack damage and attack speed. */
    protected static final UUID field_111210_e = UUID.fromString("6c1e2a1e-0b5a-4a77-9d2b-7e1f3a2b4c01");
    protected static final UUID field_185050_h = UUID.fromString("6c1e2a1e-0b5a-4a77-9d2b-7e1f3a2b4c02");

    private ResourceLocation registryName;
    private String unlocalizedName;
    private CreativeTabs tab;
    protected int maxStackSize = 64;
    private int maxDamage;

    /** getByNameOrId: the registered item with that name ("diamond" = "minecraft:diamond"), or null. */
    public static Item func_111206_d(String id) {
        bootstrap();
        return REGISTRY.get(new ResourceLocation(id));
    }

    /** getItemFromBlock: the block's item, or the air item when it has none. */
    public static Item func_150898_a(Block block) {
        bootstrap();
        Item item = BLOCK_TO_ITEM.get(block);
        return item != null ? item : Items.AIR;
    }

    /** Makes sure the vanilla items are built and registered. */
    private static void bootstrap() {
        Object air = Items.AIR;
    }

    public Item setRegistryName(String domain, String path) {
        return setRegistryName(new ResourceLocation(domain, path));
    }

    public Item setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** Translation key, "item." + the name given to setUnlocalizedName (host internal). */
    public String getUnlocalizedName() { return "item." + unlocalizedName; }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    /** The creative tab set on this item, or null (host internal). */
    public CreativeTabs getCreativeTab() { return tab; }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) { return maxStackSize; }

    /** setMaxDamage */
    public Item func_77656_e(int damage) {
        this.maxDamage = damage;
        return this;
    }

    /** Durability; 0 means the item takes no damage (host internal). */
    public int getMaxDamage() { return maxDamage; }

    /** getItemAttributeModifiers: attribute name -> modifiers while in that slot. */
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        return HashMultimap.create();
    }

    /** getItemEnchantability */
    public int func_77619_b() { return 0; }

    /** getIsRepairable */
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return false; }

    /** hitEntity: after the holder hurt the target with this item. */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    /** Before a player's attack with this item; true cancels the attack. */
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) { return false; }

    /** getItemUseAction */
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

    /** getMaxItemUseDuration */
    public int func_77626_a(ItemStack stack) { return 0; }

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** hasEffect (enchantment glint) */
    public boolean func_77636_d(ItemStack stack) { return false; }

    /** onUpdate: each tick while in an entity's inventory. */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) { }

    /** addInformation: tooltip lines. */
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) { }

    /** Each tick while worn as armour. */
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) { }

    /** Armour model override; null = the default model. */
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBiped defaultModel) {
        return null;
    }

    /** Armour texture override; null = the default texture. */
    public String getArmorTexture(ItemStack stack, EntityEquipmentSlot slot, String type) { return null; }

    /** Readable name without language files: "iron_sword" -> "Iron Sword" (host internal). */
    public String getDisplayName(ItemStack stack) {
        String base = registryName != null ? registryName.toString() : String.valueOf(unlocalizedName);
        base = base.substring(base.indexOf(':') + 1);
        StringBuilder sb = new StringBuilder();
        for (String w : base.split("[_.]")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }

    @Override
    public String toString() { return "Item[" + registryName + "]"; }

    /** Tool tiers. */
    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F, 15),
        STONE(1, 131, 4.0F, 1.0F, 5),
        IRON(2, 250, 6.0F, 2.0F, 14),
        DIAMOND(3, 1561, 8.0F, 3.0F, 10),
        GOLD(0, 32, 12.0F, 0.0F, 22);

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float attackDamage;
        private final int enchantability;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.attackDamage = attackDamage;
            this.enchantability = enchantability;
        }

        public int getHarvestLevel() { return harvestLevel; }
        public int getMaxUses() { return maxUses; }
        public float getEfficiency() { return efficiency; }
        public float getAttackDamage() { return attackDamage; }
        public int getEnchantability() { return enchantability; }
    }
}

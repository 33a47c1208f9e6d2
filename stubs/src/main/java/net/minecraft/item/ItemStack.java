// Stand-in for Minecraft 1.12.2's ItemStack (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Block block) { this(block, 1); }

    public ItemStack(Block block, int count) { this(Item.func_150898_a(block), count); }

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, damage);
    }

    /** Reads a stack written by func_77955_b; an unknown item or a bad tag gives an empty stack. */
    public ItemStack(NBTTagCompound nbt) {
        Item found = nbt == null ? null : Item.func_111206_d(nbt.func_74779_i("id"));
        this.item = found;
        this.count = found == null ? 0 : nbt.func_74762_e("Count");
        this.damage = found == null ? 0 : Math.max(0, nbt.func_74762_e("Damage"));
        if (found != null && nbt.func_74764_b("tag")) this.tag = nbt.getCompoundTag("tag").func_74737_b();
    }

    /** writeToNBT: id, Count, Damage and the stack's own tag; returns the tag it wrote to. */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        Item it = func_77973_b();
        nbt.func_74778_a("id", it.getRegistryName() == null ? "minecraft:air" : it.getRegistryName().toString());
        nbt.func_74768_a("Count", func_190916_E());
        nbt.func_74768_a("Damage", damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    /** getItem: the air item for an empty stack. */
    public Item func_77973_b() { return func_190926_b() ? Items.AIR : item; }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.AIR || count <= 0;
    }

    /** getCount */
    public int func_190916_E() { return func_190926_b() ? 0 : count; }

    /** setCount */
    public void func_190920_e(int count) { this.count = count; }

    /** shrink */
    public void func_190918_g(int amount) { func_190920_e(count - amount); }

    /** getMaxStackSize */
    public int func_77976_d() { return func_190926_b() ? 64 : item.getItemStackLimit(this); }

    /** getItemDamage */
    public int func_77952_i() { return damage; }

    /** damageItem: wears the stack; past its durability one item of the stack breaks. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (func_190926_b() || item.getMaxDamage() <= 0) return;
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).func_184812_l_()) return;
        damage += amount;
        if (damage > item.getMaxDamage()) {
            func_190918_g(1);
            damage = 0;
        }
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() { return tag; }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    /** getOrCreateSubCompound */
    public NBTTagCompound func_190925_c(String key) {
        if (tag == null) tag = new NBTTagCompound();
        NBTBase existing = tag.getTag(key);
        if (existing instanceof NBTTagCompound) return (NBTTagCompound) existing;
        NBTTagCompound sub = new NBTTagCompound();
        tag.func_74782_a(key, sub);
        return sub;
    }

    /** getDisplayName: the custom name in display.Name, else the item's name. */
    public String func_82833_r() {
        if (tag != null && tag.getTag("display") instanceof NBTTagCompound) {
            NBTTagCompound display = tag.getCompoundTag("display");
            if (display.func_74764_b("Name")) return display.func_74779_i("Name");
        }
        return func_77973_b().getDisplayName(this);
    }

    /** setStackDisplayName */
    public ItemStack func_151001_c(String name) {
        func_190925_c("display").func_74778_a("Name", name);
        return this;
    }

    @Override
    public String toString() { return func_190916_E() + "x" + func_77973_b().getRegistryName() + "@" + damage; }
}

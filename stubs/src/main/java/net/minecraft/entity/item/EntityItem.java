// Stand-in for Minecraft 1.12.2's EntityItem (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A dropped stack lying in the world; it disappears after 6000 ticks. */
public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    // Internal: ticks lying in the world.
    public int age;

    public EntityItem(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
        this(worldIn);
        this.func_70107_b(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack func_92059_d() { return item; }

    /** setItem */
    public void func_92058_a(ItemStack stack) { this.item = stack; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        age++;
        if (!field_70170_p.field_72995_K && (age >= 6000 || item.func_190926_b())) func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        compound.func_74768_a("Age", age);
        compound.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        age = compound.func_74762_e("Age");
        item = new ItemStack(compound.getCompoundTag("Item"));
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? super.func_70005_c_() : "item." + item;
    }
}

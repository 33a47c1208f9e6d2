// Stand-in for Minecraft 1.12.2's InventoryPlayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** 36 main slots (0-8 the hotbar), 4 armour slots (36-39: feet .. head) and the off hand (40). */
public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public final List<ItemStack> field_70462_a = emptyList(36);
    /** armorInventory (feet, legs, chest, head) */
    public final List<ItemStack> field_70460_b = emptyList(4);
    /** offHandInventory */
    public final List<ItemStack> field_184439_c = emptyList(1);
    /** currentItem: the selected hotbar slot */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] a = new ItemStack[size];
        Arrays.fill(a, ItemStack.field_190927_a);
        return Arrays.asList(a);
    }

    private List<List<ItemStack>> all() {
        return Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    /** getSizeInventory */
    public int func_70302_i_() { return 41; }

    /** getStackInSlot */
    public ItemStack func_70301_a(int index) {
        for (List<ItemStack> list : all()) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    /** setInventorySlotContents */
    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (stack == null) stack = ItemStack.field_190927_a;
        for (List<ItemStack> list : all()) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    /** getFirstEmptyStack in the main inventory, or -1 */
    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    /**
     * addItemStackToInventory: fills matching stacks first, then empty main slots. The stack passed
     * in shrinks by what was stored; true when all of it fit, false when the inventory is full.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return false;
        int limit = Math.max(1, stack.func_77973_b().getItemStackLimit(stack));
        if (limit > 1) {
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack slot = field_70462_a.get(i);
                if (slot.func_190926_b() || slot.func_77973_b() != stack.func_77973_b() || slot.func_77952_i() != stack.func_77952_i()) continue;
                if (!Objects.equals(slot.func_77978_p(), stack.func_77978_p())) continue;
                int move = Math.min(limit - slot.func_190916_E(), stack.func_190916_E());
                if (move <= 0) continue;
                slot.func_190920_e(slot.func_190916_E() + move);
                stack.func_190918_g(move);
            }
        }
        while (!stack.func_190926_b()) {
            int empty = func_70447_i();
            if (empty < 0) return false;
            int move = Math.min(limit, stack.func_190916_E());
            ItemStack placed = stack.func_77946_l();
            placed.func_190920_e(move);
            field_70462_a.set(empty, placed);
            stack.func_190918_g(move);
        }
        return true;
    }

    /** writeToNBT: every non-empty slot with its index. */
    public NBTTagList func_70442_a(NBTTagList list) {
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack s = func_70301_a(i);
            if (s.func_190926_b()) continue;
            NBTTagCompound t = s.func_77955_b(new NBTTagCompound());
            t.func_74768_a("Slot", i);
            list.func_74742_a(t);
        }
        return list;
    }

    /** readFromNBT */
    public void func_70443_b(NBTTagList list) {
        for (List<ItemStack> l : all()) Collections.fill(l, ItemStack.field_190927_a);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound t = list.func_150305_b(i);
            func_70299_a(t.func_74762_e("Slot"), new ItemStack(t));
        }
    }
}

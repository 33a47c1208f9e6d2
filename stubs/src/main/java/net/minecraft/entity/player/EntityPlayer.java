// Stand-in for Minecraft 1.12.2's EntityPlayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** inventoryContainer */
    public Container field_71069_bz = new Container();

    // Internal: chat lines sent to this player (formatted text), game mode flags, bed, name.
    public final List<String> chatLog = new ArrayList<>();
    public boolean creativeMode;
    public boolean spectatorMode;
    public BlockPos bedLocation;
    private final String playerName;

    public EntityPlayer(World worldIn, UUID id, String name) {
        super(worldIn);
        this.entityUniqueID = id;
        this.playerName = name;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    @Override
    public String func_70005_c_() {
        return playerName != null ? playerName : super.func_70005_c_();
    }

    /** sendMessage: the line goes to the chat log (printed by the host for its player). */
    @Override
    public void func_145747_a(ITextComponent component) {
        // This stub only appends the formatted text to chatLog, whereas vanilla's server player
        // sends the line to the client as a chat packet.
        chatLog.add(component.func_150254_d());
    }

    /** isCreative */
    public boolean func_184812_l_() { return creativeMode; }

    /** isSpectator */
    public boolean func_175149_v() { return spectatorMode; }

    /** getBedLocation: null without a bed. */
    public BlockPos func_180470_cg() { return bedLocation; }

    @Override
    public SoundCategory func_184176_by() { return SoundCategory.PLAYERS; }

    /** Creative and spectating players take no damage. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Every damage source is refused here, whereas vanilla lets sources that can harm creative
        // players, such as falling into the void, through.
        if (creativeMode || spectatorMode) return false;
        return super.func_70097_a(source, amount);
    }

    /** onLivingUpdate: inventory items get onUpdate (selected = held slot), worn armour onArmorTick. */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Only main-inventory stacks get onUpdate here, whereas vanilla also runs it on armour and
        // off-hand stacks.
        for (int i = 0; i < field_71071_by.field_70462_a.size(); i++) {
            ItemStack stack = field_71071_by.field_70462_a.get(i);
            if (!stack.func_190926_b()) {
                stack.func_77973_b().func_77663_a(stack, field_70170_p, this, i, i == field_71071_by.field_70461_c);
            }
        }
        for (ItemStack stack : new ArrayList<>(field_71071_by.field_70460_b)) {
            if (!stack.func_190926_b()) stack.func_77973_b().onArmorTick(field_70170_p, this, stack);
        }
    }

    // A dead player drops the inventory and stays in the world until the server respawns it.
    @Override
    protected void onDeathRemoval() {
        if (field_70170_p.field_72995_K) return;
        // Everything is dropped with no check of the keepInventory game rule, which vanilla
        // honours.
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack s = field_71071_by.func_70301_a(i);
            if (!s.func_190926_b()) {
                func_71019_a(s, true);
                field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    // ---- inventory and equipment ----

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c.get(0);
            default: return field_71071_by.field_70460_b.get(slot.func_188454_b());
        }
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.field_190927_a;
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); break;
            case OFFHAND: field_71071_by.field_184439_c.set(0, stack); break;
            default: field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
        }
    }

    /** addItemStackToInventory: false when it did not all fit (the rest stays in the stack). */
    public boolean func_191521_c(ItemStack stack) {
        return field_71071_by.func_70441_a(stack);
    }

    /** dropItem: the stack is thrown into the world in front of the player. */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack == null || stack.func_190926_b()) return null;
        // The traceItem flag is ignored and the item gets no pickup delay, thrower or throwing
        // motion, all of which vanilla sets.
        EntityItem drop = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        if (!field_70170_p.field_72995_K) field_70170_p.func_72838_d(drop);
        return drop;
    }

    // ---- NBT ----

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        compound.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        // Vanilla keeps the game mode under playerGameType and an abilities compound, not in these
        // two keys.
        compound.func_74757_a("Creative", creativeMode);
        compound.func_74757_a("Spectator", spectatorMode);
        if (bedLocation != null) {
            compound.func_74768_a("SpawnX", bedLocation.func_177958_n());
            compound.func_74768_a("SpawnY", bedLocation.func_177956_o());
            compound.func_74768_a("SpawnZ", bedLocation.func_177952_p());
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        field_71071_by.func_70443_b(compound.func_150295_c("Inventory", 10));
        field_71071_by.field_70461_c = compound.func_74762_e("SelectedItemSlot");
        creativeMode = compound.func_74767_n("Creative");
        spectatorMode = compound.func_74767_n("Spectator");
        if (compound.func_74764_b("SpawnX")) {
            bedLocation = new BlockPos(compound.func_74762_e("SpawnX"), compound.func_74762_e("SpawnY"), compound.func_74762_e("SpawnZ"));
        }
    }
}

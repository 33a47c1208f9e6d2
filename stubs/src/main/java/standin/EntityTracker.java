// Stand-in host: keeps the client world's copies of the server world's entities in step.
package standin;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Each server entity gets a client copy: the same class built with its (World) constructor (another
 * player: an EntityOtherPlayerMP), with the same entity id, started from the server entity's NBT, then each tick given its position, rotation,
 * motion, health, equipment and changed data-manager values. Copies of entities that are dead or
 * gone are removed. The local player's client entity follows its server player the same way
 * (plus its inventory).
 */
public final class EntityTracker {
    private final World serverWorld;
    private final World clientWorld;
    private final Map<Entity, Entity> copies = new IdentityHashMap<>();

    public EntityTracker(World serverWorld, World clientWorld) {
        this.serverWorld = serverWorld;
        this.clientWorld = clientWorld;
    }

    /** The client copy of a server entity, or null. */
    public Entity clientCopyOf(Entity serverEntity) { return copies.get(serverEntity); }

    public void update(EntityPlayer serverPlayer, EntityPlayer clientPlayer) {
        List<Entity> live = new ArrayList<>(serverWorld.field_72996_f);
        for (Entity e : new ArrayList<>(copies.keySet())) {
            if (e.field_70128_L || !live.contains(e)) {
                Entity copy = copies.remove(e);
                clientWorld.removeEntityNow(copy);
            }
        }
        for (Entity e : live) {
            if (e == serverPlayer || e.field_70128_L) continue;
            Entity copy = copies.get(e);
            if (copy == null) {
                copy = create(e);
                if (copy == null) continue;
                copies.put(e, copy);
                clientWorld.func_72838_d(copy);
            }
            sync(e, copy);
        }
        if (serverPlayer != null && clientPlayer != null) {
            sync(serverPlayer, clientPlayer);
            for (int i = 0; i < serverPlayer.field_71071_by.field_70462_a.size(); i++) {
                clientPlayer.field_71071_by.field_70462_a.set(i, serverPlayer.field_71071_by.field_70462_a.get(i).func_77946_l());
            }
            clientPlayer.field_71071_by.field_70461_c = serverPlayer.field_71071_by.field_70461_c;
        }
    }

    /** Removes every client copy (the client leaves the world). */
    public void clear() {
        for (Entity copy : copies.values()) clientWorld.removeEntityNow(copy);
        copies.clear();
    }

    private Entity create(Entity e) {
        try {
            Entity copy = e instanceof EntityPlayer
                ? new EntityOtherPlayerMP(clientWorld, e.func_110124_au(), e.func_70005_c_())
                : e.getClass().getConstructor(World.class).newInstance(clientWorld);
            copy.func_145769_d(e.func_145782_y());
            copy.func_70020_e(e.func_189511_e(new NBTTagCompound()));
            return copy;
        } catch (ReflectiveOperationException | RuntimeException ex) {
            System.err.println("[host] no client copy of " + e.getClass().getName() + ": " + ex);
            return null;
        }
    }

    private static void sync(Entity from, Entity to) {
        to.func_70012_b(from.field_70165_t, from.field_70163_u, from.field_70161_v, from.field_70177_z, from.field_70125_A);
        to.field_70159_w = from.field_70159_w;
        to.field_70181_x = from.field_70181_x;
        to.field_70179_y = from.field_70179_y;
        from.func_184212_Q().copyChangedTo(to.func_184212_Q());
        if (from instanceof EntityLivingBase && to instanceof EntityLivingBase) {
            EntityLivingBase f = (EntityLivingBase) from, t = (EntityLivingBase) to;
            t.field_70759_as = f.field_70759_as;
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                ItemStack s = f.func_184582_a(slot), c = t.func_184582_a(slot);
                if (!same(s, c)) t.func_184201_a(slot, s.func_77946_l());
            }
            if (t.func_110143_aJ() != f.func_110143_aJ()) t.func_70606_j(f.func_110143_aJ());
        }
    }

    private static boolean same(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) return a.func_190926_b() == b.func_190926_b();
        return a.func_77973_b() == b.func_77973_b() && a.func_190916_E() == b.func_190916_E() && a.func_77952_i() == b.func_77952_i()
            && java.util.Objects.equals(String.valueOf(a.func_77978_p()), String.valueOf(b.func_77978_p()));
    }
}

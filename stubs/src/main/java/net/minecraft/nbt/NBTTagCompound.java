// Stand-in for Minecraft 1.12.2's NBTTagCompound (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        map.put(key, value);
    }

    /** setInteger / getInteger */
    public void func_74768_a(String key, int v) { map.put(key, new NBTPrimitive((byte) 3, v)); }
    public int func_74762_e(String key) { Number n = number(key); return n == null ? 0 : n.intValue(); }

    /** setLong / getLong */
    public void func_74772_a(String key, long v) { map.put(key, new NBTPrimitive((byte) 4, v)); }
    public long func_74763_f(String key) { Number n = number(key); return n == null ? 0L : n.longValue(); }

    /** setBoolean / getBoolean (stored as a byte) */
    public void func_74757_a(String key, boolean v) { map.put(key, new NBTPrimitive((byte) 1, (byte) (v ? 1 : 0))); }
    public boolean func_74767_n(String key) { Number n = number(key); return n != null && n.byteValue() != 0; }

    /** setString / getString */
    public void func_74778_a(String key, String v) { map.put(key, new NBTTagString(v)); }
    public String func_74779_i(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).getString() : "";
    }

    /** hasKey */
    public boolean func_74764_b(String key) { return map.containsKey(key); }

    /** getTagList: the stored list when its element type is the one asked for, else an empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = map.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) t;
            // Unlike Minecraft 1.12.2, which returns the stored list itself when that list is
            // empty, this stub returns a new empty list for an empty stored list, so tags appended
            // to the result are not kept in the compound.
            if (list.func_74745_c() > 0 && list.getTagType() == type) return list;
        }
        return new NBTTagList();
    }

    /** setUniqueId: stored as two longs, key + "Most" and key + "Least". */
    public void func_186854_a(String key, UUID id) {
        func_74772_a(key + "Most", id.getMostSignificantBits());
        func_74772_a(key + "Least", id.getLeastSignificantBits());
    }

    /** getUniqueId */
    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }

    /** hasUniqueId */
    public boolean func_186855_b(String key) {
        return map.get(key + "Most") instanceof NBTPrimitive && map.get(key + "Least") instanceof NBTPrimitive;
    }

    // Internal for the host (entities, world info): plain names.
    public void setDouble(String key, double v) { map.put(key, new NBTPrimitive((byte) 6, v)); }
    public double getDouble(String key) { Number n = number(key); return n == null ? 0.0 : n.doubleValue(); }
    public void setFloat(String key, float v) { map.put(key, new NBTPrimitive((byte) 5, v)); }
    public float getFloat(String key) { Number n = number(key); return n == null ? 0.0F : n.floatValue(); }
    public NBTBase getTag(String key) { return map.get(key); }
    public NBTTagCompound getCompoundTag(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    private Number number(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTPrimitive ? ((NBTPrimitive) t).getNumber() : null;
    }

    @Override
    public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) copy.map.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            writeString(out, e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0); // end marker
    }

    static NBTTagCompound readCompound(DataInput in) throws IOException {
        NBTTagCompound c = new NBTTagCompound();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = readString(in);
            c.map.put(key, NBTBase.read(type, in));
        }
        return c;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    /**
     * Prints as a Java map, {key=value}, not in Minecraft's own text form, {key:value}.
     */
    @Override
    public String toString() { return map.toString(); }
}

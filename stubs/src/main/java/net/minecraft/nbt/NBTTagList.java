// Stand-in for Minecraft 1.12.2's NBTTagList (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte elementType = 0; // type of the first element; 0 while empty

    /** appendTag: elements of another type than the first one are refused. */
    public void func_74742_a(NBTBase tag) {
        if (tag == null) throw new NullPointerException();
        if (tags.isEmpty()) elementType = tag.func_74732_a();
        else if (tag.func_74732_a() != elementType) {
            System.err.println("[NBT] list of type " + elementType + " refuses an element of type " + tag.func_74732_a());
            return;
        }
        tags.add(tag);
    }

    /** tagCount */
    public int func_74745_c() { return tags.size(); }

    /** getCompoundTagAt: an empty compound when out of range or not a compound. */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase t = get(i);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    /** getStringTagAt: "" when out of range or not a string. */
    public String func_150307_f(int i) {
        NBTBase t = get(i);
        return t instanceof NBTTagString ? ((NBTTagString) t).getString() : "";
    }

    // Internal for the host.
    public NBTBase get(int i) { return i >= 0 && i < tags.size() ? tags.get(i) : null; }

    public int getTagType() { return elementType; }

    @Override
    public byte func_74732_a() { return 9; }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase t : tags) copy.func_74742_a(t.func_74737_b());
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(elementType);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    static NBTTagList readList(DataInput in) throws IOException {
        NBTTagList list = new NBTTagList();
        byte type = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) list.func_74742_a(NBTBase.read(type, in));
        return list;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}

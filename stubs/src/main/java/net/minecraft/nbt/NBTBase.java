// Stand-in for Minecraft 1.12.2's NBTBase (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** Type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    public abstract byte func_74732_a();

    /** Deep copy. */
    public abstract NBTBase func_74737_b();

    // Internal: the stand-in's own byte format (payload only; the type id is written by the parent).
    abstract void write(DataOutput out) throws IOException;

    static NBTBase read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new NBTPrimitive(type, in.readByte());
            case 3: return new NBTPrimitive(type, in.readInt());
            case 4: return new NBTPrimitive(type, in.readLong());
            case 5: return new NBTPrimitive(type, in.readFloat());
            case 6: return new NBTPrimitive(type, in.readDouble());
            case 8: return new NBTTagString(readString(in));
            case 9: return NBTTagList.readList(in);
            case 10: return NBTTagCompound.readCompound(in);
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    static void writeString(DataOutput out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    static String readString(DataInput in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}

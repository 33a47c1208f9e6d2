// Stand-in for Minecraft 1.12.2's numeric NBT tags (host program, not available here): one plain class holding a number and its type id.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * One concrete class here holds every numeric type, while Minecraft's NBTPrimitive is abstract
 * with one subclass per type.
 */
public class NBTPrimitive extends NBTBase {
    private final byte type;
    private final Number value;

    NBTPrimitive(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public Number getNumber() { return value; }

    @Override
    public byte func_74732_a() { return type; }

    @Override
    public NBTBase func_74737_b() { return this; } // immutable

    @Override
    void write(DataOutput out) throws IOException {
        switch (type) {
            case 1: out.writeByte(value.byteValue()); break;
            case 3: out.writeInt(value.intValue()); break;
            case 4: out.writeLong(value.longValue()); break;
            case 5: out.writeFloat(value.floatValue()); break;
            default: out.writeDouble(value.doubleValue()); break;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).type == type && ((NBTPrimitive) o).value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode() * 31 + type; }

    @Override
    public String toString() { return String.valueOf(value); }
}

// Stand-in for Minecraft 1.12.2's CompressedStreamTools (host program, not available here): gzip over the stand-in's own NBT byte format.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    private static final int MAGIC = 0x574F4331; // marks the stand-in's format

    /** writeCompressed: writes and closes the stream. */
    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)))) {
            data.writeInt(MAGIC);
            tag.write(data);
        }
    }

    /** readCompressed: reads and closes the stream. */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            if (data.readInt() != MAGIC) throw new IOException("Not a stand-in NBT stream");
            return NBTTagCompound.readCompound(data);
        }
    }

    // Internal for the host's saving (unchecked errors): write through a temporary file, then replace.
    public static void writeFile(NBTTagCompound tag, File file) {
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            func_74799_a(tag, new FileOutputStream(tmp));
            if (file.exists() && !file.delete()) throw new IOException("Cannot replace " + file);
            if (!tmp.renameTo(file)) throw new IOException("Cannot write " + file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** null when the file does not exist. */
    public static NBTTagCompound readFile(File file) {
        if (!file.isFile()) return null;
        try {
            return func_74796_a(new FileInputStream(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

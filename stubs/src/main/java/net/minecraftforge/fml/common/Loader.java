// Stand-in for FML's Loader (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common;

import java.util.LinkedHashSet;
import java.util.Set;

public class Loader {
    /** Mod ids the host's loader has loaded (filled by standin.Host). */
    private static final Set<String> loaded = new LinkedHashSet<>();

    public static boolean isModLoaded(String modid) { return loaded.contains(modid); }

    /** Host: marks a mod id as loaded. */
    public static void markLoaded(String modid) { loaded.add(modid); }

    /** Host: forgets every mod (a new start in the same JVM). */
    public static void reset() { loaded.clear(); }
}

// Stand-in for Forge 1.12.2's OBJLoader (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.client.model.obj;

import java.util.LinkedHashSet;
import java.util.Set;

/** Records the resource domains whose .obj models would be loaded; nothing is loaded. */
public enum OBJLoader {
    INSTANCE;

    /** Internal: domains added. */
    public final Set<String> domains = new LinkedHashSet<>();

    public void addDomain(String domain) {
        domains.add(domain.toLowerCase(java.util.Locale.ROOT));
    }
}

// Stand-in for FML's NetworkRegistry (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();

    /** A new loopback channel; a name that is already registered is refused. */
    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) {
            throw new RuntimeException("That channel is already registered: " + name);
        }
        SimpleNetworkWrapper w = new SimpleNetworkWrapper(name);
        channels.put(name, w);
        return w;
    }

    /** Host: the channel with that name, or null. */
    public SimpleNetworkWrapper getChannel(String name) { return channels.get(name); }

    /** Host: forgets every channel (a new start in the same JVM). */
    public void reset() { channels.clear(); }
}

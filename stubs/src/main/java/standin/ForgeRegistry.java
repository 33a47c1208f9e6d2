// Stand-in host: the IForgeRegistry handed out by RegistryEvent.Register (fills Block.REGISTRY / Item.REGISTRY).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public final class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final String what;
    private final Map<ResourceLocation, V> target;
    private final Function<V, ResourceLocation> nameOf;
    private final Map<ResourceLocation, V> registered = new LinkedHashMap<>();

    public ForgeRegistry(String what, Map<ResourceLocation, V> target, Function<V, ResourceLocation> nameOf) {
        this.what = what;
        this.target = target;
        this.nameOf = nameOf;
    }

    /** Adds the entry under its registry name; no name, or a name or object registered twice, is refused. */
    @Override
    public void register(V value) {
        if (value == null) throw new NullPointerException("Can't register a null " + what);
        ResourceLocation name = nameOf.apply(value);
        if (name == null) throw new IllegalStateException("Can't use a null-name for the registry, object " + value);
        if (registered.containsKey(name)) throw new IllegalArgumentException("The name " + name + " has already been registered as a " + what);
        if (registered.containsValue(value)) throw new IllegalArgumentException("The object " + value + " has already been registered as a " + what);
        registered.put(name, value);
        target.put(name, value);
    }

    @Override
    public V getValue(ResourceLocation key) { return target.get(key); }

    /** Entries registered through this registry, in order. */
    public Map<ResourceLocation, V> entries() { return registered; }
}

// Stand-in for Forge's CapabilityManager (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CapabilityManager {
    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final Map<String, Capability<?>> providers = new HashMap<>();
    private final List<Field> injectFields = new ArrayList<>();

    /** Registers the capability and fills every known @CapabilityInject field naming this interface. */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (providers.containsKey(name)) throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + name);
        Capability<T> cap = new Capability<>(name, storage, factory);
        providers.put(name, cap);
        for (Field f : injectFields) {
            if (f.getAnnotation(CapabilityInject.class).value() == type) inject(f, cap);
        }
    }

    /** Host: a @CapabilityInject field found by the loader's class scan (filled now if already registered). */
    public void addInjectField(Field f) {
        injectFields.add(f);
        Capability<?> cap = providers.get(f.getAnnotation(CapabilityInject.class).value().getName());
        if (cap != null) inject(f, cap);
    }

    /** Host: the registered capability for an interface, or null. */
    public Capability<?> get(Class<?> type) { return providers.get(type.getName()); }

    /** Host: forgets every registration (a new start in the same JVM). */
    public void reset() { providers.clear(); injectFields.clear(); }

    private static void inject(Field f, Capability<?> cap) {
        if (!Modifier.isStatic(f.getModifiers())) {
            System.err.println("[host] @CapabilityInject on non-static field " + f + " is ignored");
            return;
        }
        try {
            f.setAccessible(true);
            f.set(null, cap);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

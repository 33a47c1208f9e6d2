// Stand-in for Minecraft 1.12.2's EntityDataManager (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.network.datasync;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static int nextId = 0; // keys are unique over all entity classes
    private final Entity owner;
    private final Map<DataParameter<?>, Object> values = new LinkedHashMap<>();

    public EntityDataManager(Entity owner) { this.owner = owner; }

    /** createKey */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        return new DataParameter<>(nextId++, serializer);
    }

    /** register: a key may be registered once per entity. */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key + "!");
        values.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data parameter " + key);
        return (T) values.get(key);
    }

    /** set: a changed value is stored and the owner's notifyDataManagerChange runs. */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data parameter " + key);
        if (!Objects.equals(values.get(key), value)) {
            values.put(key, value);
            owner.func_184206_a(key);
        }
    }

    // Internal for the host's client copies: each value that differs in target is set there,
    // and target's owner is notified for that key (keys it lacks are registered first).
    public void copyChangedTo(EntityDataManager target) {
        for (Map.Entry<DataParameter<?>, Object> e : values.entrySet()) {
            boolean known = target.values.containsKey(e.getKey());
            if (!known || !Objects.equals(target.values.get(e.getKey()), e.getValue())) {
                target.values.put(e.getKey(), e.getValue());
                target.owner.func_184206_a(e.getKey());
            }
        }
    }
}

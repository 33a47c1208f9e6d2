// Stand-in for FML's ObfuscationReflectionHelper (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

/** Reads or writes a field found by the first of the given names the class declares. */
public class ObfuscationReflectionHelper {

    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        Field f = find(classToAccess, fieldNames);
        try {
            return (T) f.get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        Field f = find(classToAccess, fieldNames);
        try {
            f.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field find(Class<?> cls, String... names) {
        for (String n : names) {
            try {
                Field f = cls.getDeclaredField(n);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new RuntimeException("No field " + String.join("/", names) + " in " + cls.getName());
    }
}

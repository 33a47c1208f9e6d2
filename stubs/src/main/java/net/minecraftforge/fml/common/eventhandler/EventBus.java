// Stand-in for Forge's EventBus (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * register(Class) binds the class's static @SubscribeEvent methods, register(Object) the object's
 * instance methods. post() calls every handler whose parameter type is the event's class or a
 * superclass (generic events: only handlers declared for the same type argument), by priority then
 * registration order; a cancelled event reaches no later handler.
 */
public class EventBus {
    private static final class Listener {
        final Object target; final Method method; final Class<?> eventType; final Type generic;
        final EventPriority priority; final int order;
        Listener(Object target, Method method, Class<?> eventType, Type generic, EventPriority priority, int order) {
            this.target = target; this.method = method; this.eventType = eventType; this.generic = generic;
            this.priority = priority; this.order = order;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>();
    private int counter;

    public void register(Object target) {
        for (Object o : registered) if (o == target) return;
        registered.add(target);
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event argument");
            }
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(params[0])) {
                Type t = m.getGenericParameterTypes()[0];
                if (t instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                    if (arg instanceof Class) generic = arg;
                }
            }
            m.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, m, params[0], generic,
                m.getAnnotation(SubscribeEvent.class).priority(), counter++));
        }
    }

    public void unregister(Object target) {
        registered.removeIf(o -> o == target);
        listeners.removeIf(l -> target instanceof Class ? (l.target == null && l.method.getDeclaringClass() == target) || l.target == target : l.target == target);
    }

    /** Calls the handlers; returns whether the event ended up cancelled. */
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener l : listeners) {
            if (!l.eventType.isInstance(event)) continue;
            if (l.generic != null && !l.generic.equals(((GenericEvent<?>) event).getGenericType())) continue;
            matching.add(l);
        }
        matching.sort(Comparator.<Listener>comparingInt(l -> l.priority.ordinal()).thenComparingInt(l -> l.order));
        for (Listener l : matching) {
            if (event.isCancelable() && event.isCanceled()) break;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** Host: drops every handler (a new start in the same JVM). */
    public void reset() {
        listeners.clear();
        registered.clear();
    }
}

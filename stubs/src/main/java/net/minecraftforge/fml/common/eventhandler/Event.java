// Stand-in for Forge's Event (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public Event() {}

    /** True when this event's class (or a superclass) carries @Cancelable. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
        }
        canceled = cancel;
    }
}

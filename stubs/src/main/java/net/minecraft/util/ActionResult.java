// Stand-in for Minecraft 1.12.2's ActionResult (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util;

public class ActionResult<T> {
    private final EnumActionResult type;
    private final T result;

    public ActionResult(EnumActionResult type, T result) {
        this.type = type;
        this.result = result;
    }

    // Internal for the host.
    public EnumActionResult getType() { return type; }

    public T getResult() { return result; }
}

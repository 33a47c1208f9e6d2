// Stand-in for Minecraft 1.12.2's KeyBinding (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    /** Internal: every binding made, looked up by key code when the host presses a key. */
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private final int keyCode;
    private final String category;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** isPressed: true once per press, consuming it. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    /** Internal: the description given at construction (e.g. "woc.map"). */
    public String getKeyDescription() { return description; }

    /** Internal: forgets every binding (a new client). */
    public static void clearAll() {
        ALL.clear();
    }

    /** Internal: counts one press for every binding on this key; returns whether any matched. */
    public static boolean press(int keyCode) {
        boolean any = false;
        for (KeyBinding k : ALL) {
            if (k.keyCode == keyCode) { k.pressTime++; any = true; }
        }
        return any;
    }
}

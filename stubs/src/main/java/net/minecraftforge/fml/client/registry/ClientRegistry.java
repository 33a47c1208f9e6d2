// Stand-in for Forge 1.12.2's ClientRegistry (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    /** Internal: the key bindings registered (shown in the controls list in the real game). */
    public static final List<KeyBinding> KEY_BINDINGS = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding key) {
        if (!KEY_BINDINGS.contains(key)) KEY_BINDINGS.add(key);
    }
}

// Stand-in for FML's InputEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        public KeyInputEvent() {}
    }
}

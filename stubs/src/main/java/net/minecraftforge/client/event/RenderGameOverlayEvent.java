// Stand-in for Forge 1.12.2's RenderGameOverlayEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted around each part of the in-game HUD every frame. */
public class RenderGameOverlayEvent extends Event {
    /** HUD parts (ALL wraps the whole HUD). */
    public enum ElementType { ALL, HEALTH, ARMOR, FOOD, AIR, JUMPBAR, EXPERIENCE }

    private final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public ElementType getType() {
        return type;
    }

    /** Before a part is drawn; cancelling it skips the part. */
    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(ElementType type) {
            super(type);
        }
    }

    /** After a part was drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) {
            super(type);
        }
    }
}

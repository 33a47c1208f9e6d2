// Stand-in for Forge 1.12.2's RenderPlayerEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted by RenderPlayer around drawing a player. */
public class RenderPlayerEvent extends PlayerEvent {
    private final RenderPlayer renderer;

    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer) {
        super(player);
        this.renderer = renderer;
    }

    public RenderPlayer getRenderer() {
        return renderer;
    }

    /** Before the player is drawn; cancelling it skips the drawing. */
    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, RenderPlayer renderer) {
            super(player, renderer);
        }
    }

    /** After the player was drawn. */
    public static class Post extends RenderPlayerEvent {
        public Post(EntityPlayer player, RenderPlayer renderer) {
            super(player, renderer);
        }
    }
}

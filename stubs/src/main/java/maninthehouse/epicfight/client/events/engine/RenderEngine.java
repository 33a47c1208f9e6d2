// Stand-in for Epic Fight's RenderEngine (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.client.events.engine;

import java.util.HashMap;
import java.util.Map;

import maninthehouse.epicfight.client.renderer.entity.SimpleTexturBipedRenderer;
import net.minecraft.entity.Entity;

/** Epic Fight's client renderer table, keyed by entity class (other mods add to it by reflection). */
public class RenderEngine {
    private final Map<Class<? extends Entity>, SimpleTexturBipedRenderer<?, ?>> entityRendererMap = new HashMap<>();

    /** Internal: the renderer for an entity class, or null. */
    public SimpleTexturBipedRenderer<?, ?> getRenderer(Class<? extends Entity> type) { return entityRendererMap.get(type); }

    public static class Events {
        /** Set when Epic Fight's client side is up; null on a server. */
        private static RenderEngine renderEngine;

        /** Internal: called by EpicFightMod on the client. */
        public static void start() { if (renderEngine == null) renderEngine = new RenderEngine(); }

        public static RenderEngine get() { return renderEngine; }
    }
}

// Stand-in for Minecraft 1.12.2's RenderManager (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class RenderManager {
    /** Internal: renderer per entity class, filled from RenderingRegistry when the client builds renderers. */
    public final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new LinkedHashMap<>();
    private final Map<String, RenderPlayer> skinMap = new HashMap<>();

    public RenderManager() {
        skinMap.put("default", new RenderPlayer(this));
    }

    public Map<String, RenderPlayer> getSkinMap() {
        return skinMap;
    }

    /** Internal: the renderer for this entity (players: the default player renderer), or null if none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getEntityRenderObject(T entity) {
        if (entity instanceof EntityPlayer) {
            return (Render<T>) (Render<?>) skinMap.get("default");
        }
        for (Class<?> c = entity.getClass(); c != null && Entity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            Render<?> r = entityRenderMap.get(c);
            if (r != null) return (Render<T>) r;
        }
        return null;
    }
}

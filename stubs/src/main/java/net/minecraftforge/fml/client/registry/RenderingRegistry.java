// Stand-in for Forge 1.12.2's RenderingRegistry (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<?>> FACTORIES = new LinkedHashMap<>();

    /** Keeps the factory; the renderer is built when the render manager is built. */
    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        FACTORIES.put(entityClass, factory);
    }

    /** Internal: builds one renderer per registered factory into the manager's map. */
    public static void loadEntityRenderers(RenderManager manager) {
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<?>> e : FACTORIES.entrySet()) {
            Render<?> render = e.getValue().createRenderFor(manager);
            manager.entityRenderMap.put(e.getKey(), render);
        }
    }

    /** Internal: forgets the factories (a new client). */
    public static void reset() {
        FACTORIES.clear();
    }

    /** Internal: the registered factories (entity class -> factory). */
    public static Map<Class<? extends Entity>, IRenderFactory<?>> factories() {
        return FACTORIES;
    }
}

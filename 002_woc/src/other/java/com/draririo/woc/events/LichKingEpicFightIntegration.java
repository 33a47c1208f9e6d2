/*
 * Hooks the Lich King into Epic Fight at runtime through reflection. registerCapability puts a
 * LichKingData supplier into Epic Fight's static entity-class-to-capability map, and
 * registerRenderer puts a RenderLichKingEF into the render engine's entity renderer map. Each step
 * checks that the mod is loaded and sets its static flag only after its put succeeds, so a failed
 * call can be repeated. registerLichKing runs both in order. The renderer step returns without
 * setting its flag while the engine field is still null, so it has to be called again later.
 */
package com.draririo.woc.events;

import com.draririo.woc.client.render.RenderLichKingEF;
import com.draririo.woc.entity.EntityLichKing;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.Loader;

public class LichKingEpicFightIntegration {

    /**
     * Guard flags so a second successful call does not put the same class into a map again.
     */
    private static boolean capabilityRegistered = false;
    private static boolean rendererRegistered = false;

    public static boolean isEpicFightLoaded() {
        return Loader.isModLoaded("epicfight");
    }

    public static void registerCapability() {
        if (capabilityRegistered) return;
        if (!isEpicFightLoaded()) {
            System.out.println("[WOC] Epic Fight no detectado - Lich King usara IA vanilla");
            return;
        }

        // A throwaway instance is built before the map is touched, so a failure in the Epic Fight
        // types ends in the catch with the map unchanged.
        try {
            // Crear instancia de LichKingData
            new LichKingData();
            System.out.println("[WOC] LichKingData creada correctamente");

            // Usar reflection para acceder a CAPABILITY_BY_TYPE
            Class<?> providerEntityClass = Class.forName("maninthehouse.epicfight.capabilities.ProviderEntity");
            // getDeclaredField only sees fields declared on that exact class; a missing field
            // throws NoSuchFieldException, which the catch below prints.
            Field capByTypeField = providerEntityClass.getDeclaredField("CAPABILITY_BY_TYPE");
            capByTypeField.setAccessible(true);

            // The field is static, so it is read with a null target.
            @SuppressWarnings("unchecked")
            Map<Class<? extends Entity>, Supplier<?>> capByType =
                    (Map<Class<? extends Entity>, Supplier<?>>) capByTypeField.get(null);

            // Registrar para EntityLichKing
            Supplier<LichKingData> supplier = LichKingData::new;
            // The map holds a factory, so each lookup that calls it gets a fresh LichKingData.
            capByType.put(EntityLichKing.class, supplier);
            capabilityRegistered = true;
            System.out.println("[WOC] Capability LichKingData registrada en CAPABILITY_BY_TYPE");

        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando capability: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void registerRenderer() {
        if (rendererRegistered) return;
        // Unlike the capability step, this returns silently when the mod is absent.
        if (!isEpicFightLoaded()) return;

        try {
            // Usar reflection para acceder al renderEngine de EF
            Class<?> eventsClass = Class.forName("maninthehouse.epicfight.client.events.engine.RenderEngine$Events");
            Field renderEngineField = eventsClass.getDeclaredField("renderEngine");
            renderEngineField.setAccessible(true);

            Object renderEngine = renderEngineField.get(null);
            // The flag stays false here, so a later call retries once the engine exists.
            if (renderEngine == null) {
                System.err.println("[WOC] RenderEngine es null - reintentando mas tarde");
                return;
            }

            // Obtener el mapa de renderers
            Class<?> renderEngineClass = Class.forName("maninthehouse.epicfight.client.events.engine.RenderEngine");
            // Unlike CAPABILITY_BY_TYPE, this is an instance field, read from the engine object.
            Field entityRendererMapField = renderEngineClass.getDeclaredField("entityRendererMap");
            entityRendererMapField.setAccessible(true);

            @SuppressWarnings("unchecked")
            Map<Class<? extends Entity>, Object> entityRendererMap =
                    (Map<Class<? extends Entity>, Object>) entityRendererMapField.get(renderEngine);

            // Registrar nuestro renderer
            RenderLichKingEF renderer = new RenderLichKingEF();
            entityRendererMap.put(EntityLichKing.class, renderer);
            rendererRegistered = true;
            System.out.println("[WOC] RenderLichKingEF registrado en RenderEngine");

        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando renderer: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void registerLichKing() {
        // The capability is registered before the renderer is attempted; neither call depends on
        // the other succeeding.
        registerCapability();
        registerRenderer();
    }
}

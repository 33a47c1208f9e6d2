package com.draririo.woc.events;

import com.draririo.woc.client.render.RenderLichKingEF;
import com.draririo.woc.client.render.RenderOrcVillagerEF;
import com.draririo.woc.client.render.RenderTirionEF;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Integracion condicional de Epic Fight para los bosses del sistema Lich King.
 *
 * Si Epic Fight esta cargado:
 * - Registra las capabilities para que la IA de Epic Fight funcione en los bosses
 * - Registra los renderers de Epic Fight para la animacion de batalla
 *
 * Si Epic Fight NO esta cargado:
 * - No hace nada, los bosses usan IA vanilla
 */
public class LichKingEpicFightIntegration {

    /**
     * Each flag turns true only after all of its puts succeed. A failed or early-returning call
     * leaves it false, so a later call tries again.
     */
    private static boolean capabilityRegistered = false;
    private static boolean rendererRegistered = false;

    /**
     * Verifica si Epic Fight esta cargado.
     */
    public static boolean isEpicFightLoaded() {
        // The mod id must match Epic Fight's id exactly, or every registration below is skipped.
        return Loader.isModLoaded("epicfight");
    }

    /**
     * Registra las capabilities de Epic Fight para Lich King, Tirion y Orcos.
     */
    public static void registerCapability() {
        if (capabilityRegistered) return;

        if (!isEpicFightLoaded()) {
            System.out.println("[WOC] Epic Fight no detectado - bosses usaran IA vanilla");
            return;
        }

        // The class names and private field names below must match the loaded Epic Fight build
        // exactly. Any mismatch throws, lands in the catch, and leaves capabilityRegistered false.
        try {
            // Verificar que LichKingData se pueda instanciar
            new LichKingData();
            System.out.println("[WOC] LichKingData creada correctamente");

            // Registrar en el map de capabilities via reflection
            Class<?> providerEntityClass = Class.forName("maninthehouse.epicfight.capabilities.ProviderEntity");
            Field capByTypeField = providerEntityClass.getDeclaredField("CAPABILITY_BY_TYPE");
            capByTypeField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<Class<? extends Entity>, Supplier<?>> capByType =
                    (Map<Class<? extends Entity>, Supplier<?>>) capByTypeField.get(null);

            // Map.put replaces any supplier already keyed by the same entity class, so earlier
            // entries for these three classes are overwritten.
            capByType.put(EntityLichKing.class, LichKingData::new);
            capByType.put(EntityTirion.class, TirionData::new);
            capByType.put(EntityOrcVillager.class, OrcVillagerData::new);
            capabilityRegistered = true;

            System.out.println("[WOC] Capabilities registradas en Epic Fight (Lich King + Tirion + Orcos)");
        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando capabilities: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Registra los renderers de Epic Fight para Lich King, Tirion y Orcos en el renderer engine.
     * Solo actua en el cliente.
     *
     * El renderer engine almacena el mapa entityRendererMap con Class como key.
     * Usamos reflection para verificar que el engine esta disponible antes de registrar.
     */
    public static void registerRenderer() {
        if (rendererRegistered) return;

        if (!isEpicFightLoaded()) {
            return;
        }

        // This check runs before any renderer class is touched, so a server never loads the client
        // renderer types.
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT) {
            return;
        }

        try {
            // Verificar que RenderEngine.Events esta disponible via reflection
            Class<?> eventsClass = Class.forName("maninthehouse.epicfight.client.events.engine.RenderEngine$Events");
            Field renderEngineField = eventsClass.getDeclaredField("renderEngine");
            renderEngineField.setAccessible(true);
            Object renderEngine = renderEngineField.get(null);

            // This branch does not set rendererRegistered, so a later call retries once the engine
            // exists.
            if (renderEngine == null) {
                System.err.println("[WOC] RenderEngine es null - reintentando mas tarde");
                return;
            }

            // Obtener el mapa de renderers registrados
            Class<?> renderEngineClass = Class.forName("maninthehouse.epicfight.client.events.engine.RenderEngine");
            // This field is read from the engine instance, while CAPABILITY_BY_TYPE is a static
            // field read with a null target.
            Field entityRendererMapField = renderEngineClass.getDeclaredField("entityRendererMap");
            entityRendererMapField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<Class<? extends Entity>, Object> entityRendererMap =
                    (Map<Class<? extends Entity>, Object>) entityRendererMapField.get(renderEngine);

            // Registrar RenderLichKingEF para EntityLichKing
            entityRendererMap.put(EntityLichKing.class, new RenderLichKingEF());

            // Registrar RenderTirionEF para EntityTirion
            entityRendererMap.put(EntityTirion.class, new RenderTirionEF());

            // Registrar RenderOrcVillagerEF para EntityOrcVillager
            entityRendererMap.put(EntityOrcVillager.class, new RenderOrcVillagerEF());

            rendererRegistered = true;
            System.out.println("[WOC] Renderers de Epic Fight registrados (Lich King + Tirion + Orcos)");
        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando renderers: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Registra capabilities y renderers.
     */
    public static void registerLichKing() {
        // Each step has its own flag, so calling this again retries only the step that has not yet
        // succeeded.
        registerCapability();
        registerRenderer();
    }
}

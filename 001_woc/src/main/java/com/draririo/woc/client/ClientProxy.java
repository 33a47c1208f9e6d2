/*
 * Client-side start-up that adds rendering and input to the shared setup. It makes the mod's .obj
 * models loadable, ties six entity classes to their renderer factories, and puts four handler
 * objects on the Forge event bus. It then creates the key bindings. Item models are handled
 * elsewhere, so the renderer hook is left empty.
 */
package com.draririo.woc.client;

import com.draririo.woc.client.camera.WoWCamera;
import com.draririo.woc.client.gui.ActionBarHUD;
import com.draririo.woc.client.gui.RPGHud;
import com.draririo.woc.client.render.PlayerSkinOverrideHandler;
import com.draririo.woc.client.render.RenderHumanQuestGiver;
import com.draririo.woc.client.render.RenderHumanVillager;
import com.draririo.woc.client.render.RenderLichKing;
import com.draririo.woc.client.render.RenderOrcQuestGiver;
import com.draririo.woc.client.render.RenderOrcVillager;
import com.draririo.woc.client.render.RenderTirion;
import com.draririo.woc.common.CommonProxy;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;

import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // The common setup runs first, so these client-only steps build on it.
        super.preInit(event);
        
        // Registrar dominio OBJ para modelos .obj
        OBJLoader.INSTANCE.addDomain("woc");
        System.out.println("[WOC] Dominio OBJ registrado");
        
        // Registrar renderers de entidades
        RenderingRegistry.registerEntityRenderingHandler(
            EntityLichKing.class,
            new RenderLichKing.Factory()
        );
        // Each factory creates its renderer later, when the render manager asks for one.
        RenderingRegistry.registerEntityRenderingHandler(
            EntityTirion.class,
            new RenderTirion.Factory()
        );
        
        // Renderers de NPCs
        RenderingRegistry.registerEntityRenderingHandler(
            EntityOrcVillager.class,
            new RenderOrcVillager.Factory()
        );
        RenderingRegistry.registerEntityRenderingHandler(
            EntityOrcQuestGiver.class,
            new RenderOrcQuestGiver.Factory()
        );
        RenderingRegistry.registerEntityRenderingHandler(
            EntityHumanVillager.class,
            new RenderHumanVillager.Factory()
        );
        RenderingRegistry.registerEntityRenderingHandler(
            EntityHumanQuestGiver.class,
            new RenderHumanQuestGiver.Factory()
        );
        
        System.out.println("[WOC] Renderers registrados");
        
        // Registrar HUDs y keybindings
        MinecraftForge.EVENT_BUS.register(new RPGHud());
        MinecraftForge.EVENT_BUS.register(new ActionBarHUD());
        MinecraftForge.EVENT_BUS.register(new PlayerSkinOverrideHandler());
        // WoWCamera's tick and camera-setup handlers are instance methods, so only this registered
        // instance receives those events. Its state is static and shared with the key handlers
        // that call it.
        MinecraftForge.EVENT_BUS.register(new WoWCamera());
        // This must run before any key event reaches WocKeyBindings.onKeyInput, which reads the
        // binding fields filled here.
        WocKeyBindings.init();
        
        // The log line confirms that every step above completed without throwing.
        System.out.println("[WOC] HUDs, camara y keybindings registrados");
    }

    // Los modelos de items se registran en ModelRegistration.
    @Override
    public void registerRenderers() {
    }
}

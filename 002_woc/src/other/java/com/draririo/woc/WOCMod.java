/*
 * Forge mod entry point that spreads setup across the three loading phases and calls the sided
 * proxy first in each one. preInit adds texture registration and the Mine & Slash listeners to the
 * event bus and registers the Epic Fight capability. init registers renderers and then the Lich
 * King entity. postInit registers the Epic Fight renderer and the Mine & Slash items and config.
 * Forge runs these handlers in order, so the capability is registered before the renderer that
 * goes with it.
 */
package com.draririo.woc;

import com.draririo.woc.client.TextureRegistration;
import com.draririo.woc.common.CommonProxy;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.events.LichKingEpicFightIntegration;
import com.draririo.woc.mineandslash.MineAndSlashCompat;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Biomes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

@Mod(
        modid = "woc",
        name = "WOC - World of Craft",
        version = "1.0.2 - Lich King Update 3",
        acceptedMinecraftVersions = "[1.0.0,)"
)
public class WOCMod {

    @Mod.Instance("woc")
    public static WOCMod instance;

    /**
     * Forge fills this with a ClientProxy on the client and a CommonProxy on a dedicated server,
     * so each phase's proxy call runs side-specific code.
     */
    @SidedProxy(
            clientSide = "com.draririo.woc.client.ClientProxy",
            serverSide = "com.draririo.woc.common.CommonProxy"
    )
    public static CommonProxy proxy;

    /**
     * Per-mod entity id counter. The post-increment gives lich_king id 0, and any further
     * registerModEntity call must also use nextEntityId++ to keep the ids distinct.
     */
    private static int nextEntityId = 0;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);

        // Registrar texturas
        MinecraftForge.EVENT_BUS.register(TextureRegistration.class);

        // Registrar Epic Fight capability
        LichKingEpicFightIntegration.registerCapability();

        // Registrar Mine & Slash compat listeners
        MinecraftForge.EVENT_BUS.register(MineAndSlashCompat.EventHandler.class);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
        proxy.registerRenderers();

        // Registrar entidades
        registerEntities();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);

        // Registrar Epic Fight renderer
        LichKingEpicFightIntegration.registerRenderer();

        // Registrar integracion con Mine & Slash
        MineAndSlashCompat.registerItems();
        MineAndSlashCompat.registerLichKingConfig();
    }

    private void registerEntities() {
        // El Lich King - como entidad hostil
        EntityRegistry.registerModEntity(
                new ResourceLocation("woc", "lich_king"),
                EntityLichKing.class,
                "lich_king",
                nextEntityId++,
                this,
                80,  // tracking range
                1,   // update frequency
                true // send velocity updates
        );
        // Keyed by the same ResourceLocation as the registration above, so the egg attaches to
        // that entity. The two hex values are its primary and secondary colours.
        EntityRegistry.registerEgg(
                new ResourceLocation("woc", "lich_king"),
                0x1A1A2E, // fondo oscuro azulado
                0x00BFFF  // puntos azules (Frostmourne)
        );

        // Spawn natural
        EntityRegistry.addSpawn(
                EntityLichKing.class,
                1,  // peso de spawn
                1,  // spawn minimo
                1,  // spawn maximo
                EnumCreatureType.MONSTER,
                Biomes.field_76774_n,
                Biomes.field_76775_o,
                Biomes.field_76776_l,
                Biomes.field_76777_m,
                Biomes.field_150584_S
        );
    }
}

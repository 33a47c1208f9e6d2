/*
 * Creates the two altar blocks and registers them, plus an ItemBlock for each, through Forge
 * registry events. Both handlers call init when FrostAltar is still null, so whichever event
 * arrives first builds the shared instances and the other reuses them.
 */
package com.draririo.woc.blocks;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class ModBlocks {

    public static BlockFrostAltar FrostAltar;
    public static BlockLightAltar LightAltar;

    public static void init() {
        FrostAltar = new BlockFrostAltar();
        LightAltar = new BlockLightAltar();
    }

    /**
     * The annotation lets Forge put these static handlers on its event bus for mod id woc.
     */
    @Mod.EventBusSubscriber(modid = "woc")
    public static class RegistrationHandler {

        @SubscribeEvent
        public static void registerBlocks(RegistryEvent.Register<Block> event) {
            if (FrostAltar == null) init();
            event.getRegistry().register(FrostAltar);
            event.getRegistry().register(LightAltar);
        }

        @SubscribeEvent
        public static void registerItems(RegistryEvent.Register<Item> event) {
            if (FrostAltar == null) init();
            IForgeRegistry<Item> reg = event.getRegistry();
            // Each ItemBlock copies its block's registry name, so block and item share one id.
            reg.register(new ItemBlock(FrostAltar).setRegistryName(FrostAltar.getRegistryName()));
            reg.register(new ItemBlock(LightAltar).setRegistryName(LightAltar.getRegistryName()));
        }
    }
}

/*
 * Holds the single altar block instance and registers it, with its ItemBlock, through Forge
 * registry events. Each handler calls init only when the field is still null, so whichever event
 * fires first creates the instance and the other reuses it. The item copies the block's registry
 * name, which the constructor already sets.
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

    /**
     * Calling this again replaces the instance with a new one that was never registered.
     */
    public static void init() {
        FrostAltar = new BlockFrostAltar();
    }

    @Mod.EventBusSubscriber(modid = "woc")
    public static class RegistrationHandler {

        @SubscribeEvent
        public static void registerBlocks(RegistryEvent.Register<Block> event) {
            if (FrostAltar == null) {
                init();
            }
            event.getRegistry().register(FrostAltar);
        }

        @SubscribeEvent
        public static void registerItems(RegistryEvent.Register<Item> event) {
            if (FrostAltar == null) {
                init();
            }
            IForgeRegistry<Item> reg = event.getRegistry();
            reg.register(new ItemBlock(FrostAltar).setRegistryName(FrostAltar.getRegistryName()));
        }
    }
}

// Stand-in for Forge's MinecraftForge (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}

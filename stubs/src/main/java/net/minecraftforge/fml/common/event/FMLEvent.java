// Stand-in for FML's FMLEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.event;

/** Base of the lifecycle events the loader hands to @Mod.EventHandler methods. */
public class FMLEvent {
}

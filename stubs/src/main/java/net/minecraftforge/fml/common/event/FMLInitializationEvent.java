// Stand-in for FML's FMLInitializationEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLEvent {
}

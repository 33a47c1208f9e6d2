// Stand-in for FML's FMLPostInitializationEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent extends FMLEvent {
}

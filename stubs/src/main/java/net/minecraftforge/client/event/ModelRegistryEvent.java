// Stand-in for Forge 1.12.2's ModelRegistryEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted on the client when item models are to be registered. */
public class ModelRegistryEvent extends Event {
}

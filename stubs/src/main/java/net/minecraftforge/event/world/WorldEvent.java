// Stand-in for Forge's WorldEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
    private final World world;

    public WorldEvent(World world) { this.world = world; }

    public World getWorld() { return world; }

    /** Posted after a world is loaded. */
    public static class Load extends WorldEvent {
        public Load(World world) { super(world); }
    }

    /** Posted when a world is saved, before its data is written. */
    public static class Save extends WorldEvent {
        public Save(World world) { super(world); }
    }
}

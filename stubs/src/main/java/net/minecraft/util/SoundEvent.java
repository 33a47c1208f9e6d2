// Stand-in for Minecraft 1.12.2's SoundEvent (host program, not available here): only the members this mod uses, with plain behaviour. Sounds are never played.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) { this.name = name; }

    @Override
    public String toString() { return name.toString(); }
}

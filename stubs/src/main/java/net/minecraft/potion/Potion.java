// Stand-in for Minecraft 1.12.2's Potion (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;

public class Potion {
    private final ResourceLocation registryName;

    // Internal constructor used by MobEffects.
    public Potion(String name) { this.registryName = new ResourceLocation("minecraft", name); }

    public ResourceLocation getRegistryName() { return registryName; }

    @Override
    public String toString() { return registryName.toString(); }
}

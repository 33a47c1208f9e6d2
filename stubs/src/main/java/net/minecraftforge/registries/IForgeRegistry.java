// Stand-in for Forge's IForgeRegistry (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(V value);

    V getValue(ResourceLocation key);
}

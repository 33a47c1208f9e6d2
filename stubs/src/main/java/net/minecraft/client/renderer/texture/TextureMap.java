// Stand-in for Minecraft 1.12.2's TextureMap (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** The block/item texture atlas: remembers the sprites registered into it. */
public class TextureMap {
    /** Internal: sprite locations registered, in order. */
    public final Set<ResourceLocation> sprites = new LinkedHashSet<>();

    /** registerSprite */
    public void func_174942_a(ResourceLocation location) {
        sprites.add(location);
    }
}

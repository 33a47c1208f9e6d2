// Stand-in for Minecraft 1.12.2's ModelResourceLocation (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/** A model location: a resource location plus a variant ("woc:frostmourne#inventory"). */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        this.variant = variant;
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}

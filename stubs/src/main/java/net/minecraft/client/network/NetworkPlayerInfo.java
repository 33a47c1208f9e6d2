// Stand-in for Minecraft 1.12.2's NetworkPlayerInfo (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.network;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** What the client knows of a player in the tab list, here only the textures he is drawn with. */
public class NetworkPlayerInfo {
    /** playerTextures: the textures by kind (mods swap the skin by reflection under this name). */
    private final Map<MinecraftProfileTexture.Type, ResourceLocation> field_187107_a = new EnumMap<>(MinecraftProfileTexture.Type.class);

    public NetworkPlayerInfo() {
        field_187107_a.put(MinecraftProfileTexture.Type.SKIN, new ResourceLocation("minecraft", "textures/entity/steve.png"));
    }

    /** getLocationSkin */
    public ResourceLocation func_178837_g() {
        return field_187107_a.get(MinecraftProfileTexture.Type.SKIN);
    }
}

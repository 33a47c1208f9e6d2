/*
 * Temporarily swaps the skin texture of a player being rendered. The Pre handler picks a skin id,
 * maps it to a texture through PlayerSkin, saves the current texture in savedSkins and writes the
 * new one. The Post handler writes the saved texture back and drops the entry. Both handlers reach
 * the texture through getPlayerTextures, which reads private fields reflectively, and any
 * reflective failure is swallowed so the player keeps whatever texture they had.
 */
package com.draririo.woc.client.render;

import com.draririo.woc.client.gui.GuiCharacterCustomization;
import com.draririo.woc.rpg.PlayerSkin;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Swaps a player's skin texture for a single render pass. Pre stores the real texture and Post puts
 * it back, so the override never outlasts the frame.
 */
@SideOnly(Side.CLIENT)
public class PlayerSkinOverrideHandler {

    /**
     * Holds the original skin per player UUID and is filled only when Pre actually swapped a
     * texture; Post decides whether to restore by whether an entry exists.
     */
    private final Map<UUID, ResourceLocation> savedSkins = new HashMap<>();

    @SubscribeEvent
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        EntityPlayer entityPlayer = event.getEntityPlayer();
        if (!(entityPlayer instanceof AbstractClientPlayer)) {
            return;
        }
        AbstractClientPlayer player = (AbstractClientPlayer) entityPlayer;

        int skinId;
        // The customization screen's preview id wins only for the local player and only when it is
        // 0 or higher. For example, a preview id of 3 renders the local player with skin 3, while
        // every other player still uses PlayerSkinCache.
        if (GuiCharacterCustomization.clientPreviewSkinId >= 0
                && player == Minecraft.func_71410_x().field_71439_g) {
            skinId = GuiCharacterCustomization.clientPreviewSkinId;
        } else {
            skinId = PlayerSkinCache.getSkin(player.func_110124_au());
        }
        // Id 0 means no override, which is also what PlayerSkinCache returns for unknown players,
        // so those players render untouched and Post finds nothing to restore.
        if (skinId == 0) {
            return;
        }

        ResourceLocation texture = PlayerSkin.getSkinTexture(skinId);
        if (texture == null) {
            return;
        }

        try {
            ResourceLocation original = getPlayerSkinField(player);
            // When the current texture cannot be read, nothing is saved or replaced, so Post has
            // nothing to put back.
            if (original != null) {
                savedSkins.put(player.func_110124_au(), original);
                setPlayerSkinField(player, texture);
            }
        } catch (Exception e) {
            // silently ignore
        }
    }

    @SubscribeEvent
    public void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        EntityPlayer entityPlayer = event.getEntityPlayer();
        if (!(entityPlayer instanceof AbstractClientPlayer)) {
            return;
        }
        AbstractClientPlayer player = (AbstractClientPlayer) entityPlayer;

        UUID uuid = player.func_110124_au();
        if (savedSkins.containsKey(uuid)) {
            try {
                setPlayerSkinField(player, savedSkins.get(uuid));
            } catch (Exception e) {
                // silently ignore
            }
            // Removed after every restore attempt, so the next Pre starts from the player's
            // current texture.
            savedSkins.remove(uuid);
        }
    }

    private ResourceLocation getPlayerSkinField(AbstractClientPlayer player) {
        try {
            // Any failure returns null.
            return getPlayerTextures(player).get(MinecraftProfileTexture.Type.SKIN);
        } catch (Exception e) {
            return null;
        }
    }

    private void setPlayerSkinField(AbstractClientPlayer player, ResourceLocation texture) {
        try {
            // Writes into the map object held by the player's info, so the change lands in the
            // player's own texture map without replacing the field.
            getPlayerTextures(player).put(MinecraftProfileTexture.Type.SKIN, texture);
        } catch (Exception e) {
            // silently ignore
        }
    }

    /**
     * The skin is kept in the texture map of the player's NetworkPlayerInfo. Looks up each field by
     * both names so it works in development and production.
     */
    private Map<MinecraftProfileTexture.Type, ResourceLocation> getPlayerTextures(AbstractClientPlayer player) {
        NetworkPlayerInfo info = ObfuscationReflectionHelper.getPrivateValue(
                AbstractClientPlayer.class, player, "field_175157_a", "playerInfo");
        return ObfuscationReflectionHelper.getPrivateValue(
                NetworkPlayerInfo.class, info, "field_187107_a", "playerTextures");
    }
}

// Stand-in for Mojang authlib's MinecraftProfileTexture, a library of Minecraft 1.12.2 (host program, not available here): only the members this mod uses, with plain behaviour.
package com.mojang.authlib.minecraft;

/** A player profile's texture; only its kinds are used. */
public class MinecraftProfileTexture {
    public enum Type {
        SKIN
    }
}

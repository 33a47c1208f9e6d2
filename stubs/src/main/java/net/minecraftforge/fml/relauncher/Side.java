// Stand-in for FML's Side (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() { return this == CLIENT; }
    public boolean isServer() { return this == SERVER; }
}

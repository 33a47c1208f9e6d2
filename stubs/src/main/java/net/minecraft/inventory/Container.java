// Stand-in for Minecraft 1.12.2's Container (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.inventory;

public class Container {
    // Internal: how many times the contents were pushed to the client (there is no slot GUI here).
    public int changesSent;

    /** detectAndSendChanges: the inventory lives in the player object the client copy reads, so this only counts. */
    public void func_75142_b() {
        changesSent++;
    }
}

// Stand-in for Forge's PlayerEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.event.entity.player;

import java.io.File;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        this.entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    /** Posted on respawn (wasDeath) or End exit: the new player object and the old one. */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;
        private final boolean wasDeath;

        public Clone(EntityPlayer newPlayer, EntityPlayer oldPlayer, boolean wasDeath) {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public EntityPlayer getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }

    /** Base of the player-file events: the player data folder and the player's UUID string. */
    public static class PlayerFileEvent extends PlayerEvent {
        private final File playerDirectory;
        private final String playerUUID;

        public PlayerFileEvent(EntityPlayer player, File playerDirectory, String playerUUID) {
            super(player);
            this.playerDirectory = playerDirectory;
            this.playerUUID = playerUUID;
        }

        /** <playerdata>/<uuid>.<suffix> */
        public File getPlayerFile(String suffix) {
            return new File(playerDirectory, playerUUID + "." + suffix);
        }

        public File getPlayerDirectory() { return playerDirectory; }

        public String getPlayerUUID() { return playerUUID; }
    }

    /** Posted after the player's file is written. */
    public static class SaveToFile extends PlayerFileEvent {
        public SaveToFile(EntityPlayer player, File dir, String uuid) { super(player, dir, uuid); }
    }

    /** Posted after the player's file is read (also when there is none yet). */
    public static class LoadFromFile extends PlayerFileEvent {
        public LoadFromFile(EntityPlayer player, File dir, String uuid) { super(player, dir, uuid); }
    }
}

/*
 * Sets up one Forge SimpleNetworkWrapper channel and the fourteen message types it carries,
 * pairing each message class with a handler and the side that receives it. Server-side static
 * helpers push RPG stats, quest data, skins, spell cooldowns and custom inventory slots to
 * clients. Client-side helpers send race/class picks, quest actions, skin picks, spell casts and
 * equip/unequip requests to the server. Messages defined here write their fields into a ByteBuf
 * and read them back in the same order, with strings sent as length-prefixed UTF-8 whose length is
 * capped on read. init must run before any helper, because every helper sends through the wrapper
 * field it sets.
 */
package com.draririo.woc.rpg;

import com.draririo.woc.client.gui.GuiCharacterCustomization;
import com.draririo.woc.client.gui.GuiQuestGiver;
import com.draririo.woc.client.gui.GuiSelectRaceClass;
import com.draririo.woc.client.render.CustomInventoryCache;
import com.draririo.woc.client.render.PlayerSkinCache;
import com.draririo.woc.client.render.SpellCooldownCache;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class RPGNetwork {
    /**
     * Stays null until init runs, and every send helper dereferences it, so calling a helper
     * before init throws a NullPointerException.
     */
    public static SimpleNetworkWrapper wrapper;
    /**
     * Discriminator counter that is post-incremented on each registration, so messages get IDs 0
     * to 13 in the order registered below. Client and server must register in this same order or
     * IDs will map to the wrong message class.
     */
    private static int packetId = 0;

    public static void init() {
        // The channel name must match on client and server for packets to be routed to this
        // wrapper.
        wrapper = NetworkRegistry.INSTANCE.newSimpleChannel("woc_rpg");
        // Side.CLIENT means the handler runs on the receiving client, so this is a
        // server-to-client message. Registrations marked Side.SERVER below are client-to-server.
        wrapper.registerMessage(RPGSyncHandler.class, RPGSyncMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(OpenGuiHandler.class, OpenGuiMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(RPGSelectionHandler.class, RPGSelectionMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(OpenQuestGuiHandler.class, OpenQuestGuiMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(QuestSyncHandler.class, QuestSyncMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(QuestActionHandler.class, QuestActionMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(OpenCustomizationGuiHandler.class, OpenCustomizationGuiMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(SkinSelectionHandler.class, SkinSelectionMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(SkinSyncHandler.class, SkinSyncMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(SpellCastHandler.class, SpellCastMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(SpellCooldownHandler.class, SpellCooldownMessage.class, packetId++, Side.CLIENT);
        wrapper.registerMessage(CustomItemEquipHandler.class, CustomItemEquipMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(CustomItemUnequipHandler.class, CustomItemUnequipMessage.class, packetId++, Side.SERVER);
        wrapper.registerMessage(CustomInventorySyncHandler.class, CustomInventorySyncMessage.class, packetId++, Side.CLIENT);
        // The count in this log text matches the fourteen registerMessage calls above and must be
        // edited by hand if one is added or removed.
        System.out.println("[WOC] Red RPG inicializada (14 paquetes)");
    }

    /**
     * Copies a snapshot of the player's capability values into one RPGSyncMessage for that player
     * only. It does nothing if the player has no RPG capability.
     */
    public static void syncToClient(EntityPlayerMP player) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return;
        // The health value from func_110143_aJ is truncated by the int cast, so 17.9 is sent as
        // 17. The bonus array order is strength, agility, stamina, intellect, spirit, and the
        // receiver must index it in that order.
        RPGSyncMessage msg = new RPGSyncMessage(
                rpg.getLevel(), rpg.getXP(), rpg.getXPForNextLevel(),
                rpg.getMaxHp(), (int) player.func_110143_aJ(),
                rpg.getMana(), rpg.getMaxMana(),
                rpg.getRage(), rpg.getMaxRage(),
                rpg.getCharacterClass(),
                rpg.getRace(), rpg.hasChosenRaceClass(),
                new int[] {rpg.getBonusStrength(), rpg.getBonusAgility(), rpg.getBonusStamina(),
                        rpg.getBonusIntellect(), rpg.getBonusSpirit()}
        );
        wrapper.sendTo(msg, player);
    }

    /**
     * Has no payload: the message type alone tells the client which screen to open.
     */
    public static void openRaceClassGUI(EntityPlayerMP player) {
        wrapper.sendTo(new OpenGuiMessage(), player);
    }

    /**
     * Runs on the sending client and sends the race and class IDs to the server as they are given.
     */
    public static void sendSelection(EntityPlayerMP player, int race, int charClass) {
        wrapper.sendToServer(new RPGSelectionMessage(race, charClass));
    }

    /**
     * Empty body on purpose: both toBytes and fromBytes do nothing, so the packet is only its
     * discriminator.
     */
    public static class OpenGuiMessage implements IMessage {
        public OpenGuiMessage() {}
        @Override public void toBytes(ByteBuf buf) {}
        @Override public void fromBytes(ByteBuf buf) {}
    }

    public static class OpenGuiHandler implements IMessageHandler<OpenGuiMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(OpenGuiMessage msg, MessageContext ctx) {
            // The work is passed as a lambda to func_152344_a instead of running inline. The
            // screen opens only when field_71439_g is non-null, since the GUI constructor takes
            // that player.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                if (player != null) {
                    Minecraft.func_71410_x().func_147108_a(new GuiSelectRaceClass(player));
                }
            });
            // Returning null from onMessage means no reply message is sent back.
            return null;
        }
    }

    public static class OpenQuestGuiMessage implements IMessage {
        public OpenQuestGuiMessage() {}
        @Override public void toBytes(ByteBuf buf) {}
        @Override public void fromBytes(ByteBuf buf) {}
    }

    public static class OpenQuestGuiHandler implements IMessageHandler<OpenQuestGuiMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(OpenQuestGuiMessage msg, MessageContext ctx) {
            // Same pattern as OpenGuiHandler, but it opens the quest-giver screen.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                if (player != null) {
                    Minecraft.func_71410_x().func_147108_a(new GuiQuestGiver(player));
                }
            });
            return null;
        }
    }

    public static void openQuestGUI(EntityPlayerMP player) {
        wrapper.sendTo(new OpenQuestGuiMessage(), player);
    }

    // --- QuestSync packet (server -> client): serialized quest data ---
    public static class QuestSyncMessage implements IMessage {
        /**
         * May be null, both before sending and after a failed or out-of-range read.
         */
        public NBTTagCompound questData;

        public QuestSyncMessage() {}

        public QuestSyncMessage(NBTTagCompound data) {
            this.questData = data;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            // Starting from an empty array means that both null data and a serialization exception
            // go out as a zero-length payload. The reader turns that payload back into null.
            byte[] bytes = new byte[0];
            if (questData != null) {
                try {
                    bytes = serializeNBT(questData);
                } catch (Exception e) {
                    bytes = new byte[0];
                }
            }
            // The 4-byte length prefix is followed by the raw compressed bytes, and fromBytes
            // reads them in the same order.
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            int len = buf.readInt();
            // Accepts only 1 to 65536 bytes. A zero, negative or larger length leaves questData
            // null without reading any body bytes.
            if (len > 0 && len <= 65536) {
                byte[] bytes = new byte[len];
                buf.readBytes(bytes);
                try {
                    questData = deserializeNBT(bytes);
                } catch (Exception e) {
                    questData = null;
                }
            } else {
                questData = null;
            }
        }

        /**
         * Writes the tag through CompressedStreamTools into an in-memory stream. deserializeNBT
         * must use the matching read call so the bytes round-trip.
         */
        private static byte[] serializeNBT(NBTTagCompound tag) throws Exception {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            CompressedStreamTools.func_74799_a(tag, baos);
            return baos.toByteArray();
        }

        private static NBTTagCompound deserializeNBT(byte[] bytes) throws Exception {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            return CompressedStreamTools.func_74796_a(bais);
        }
    }

    public static class QuestSyncHandler implements IMessageHandler<QuestSyncMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(QuestSyncMessage msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // The data may be null here, and it is passed on unchanged to
                // GuiQuestGiver.applyClientSync.
                GuiQuestGiver.applyClientSync(msg.questData);
            });
            return null;
        }
    }

    public static void sendQuestSync(EntityPlayerMP player) {
        // Whatever QuestSystem.writeForPlayer returns is sent as is; a null result arrives on the
        // client as null questData.
        NBTTagCompound data = QuestSystem.writeForPlayer(player);
        wrapper.sendTo(new QuestSyncMessage(data), player);
    }

    // --- QuestAction packet (client -> server): player action ---
    public static class QuestActionMessage implements IMessage {
        public int action;    // 0=accept, 1=turnin, 2=abandon
        /**
         * Travels as length-prefixed UTF-8, and null is sent as an empty string.
         */
        public String questId;

        public QuestActionMessage() {}

        public QuestActionMessage(int action, String questId) {
            this.action = action;
            this.questId = questId;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(action);
            // A null questId is encoded as "", which the server handler then ignores.
            byte[] bytes = (questId != null ? questId : "").getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            action = buf.readInt();
            int len = buf.readInt();
            // Caps the ID at 256 bytes. An empty or out-of-range length yields "", and
            // QuestActionHandler returns early on that.
            if (len >= 0 && len <= 256) {
                byte[] bytes = new byte[len];
                buf.readBytes(bytes);
                questId = new String(bytes, StandardCharsets.UTF_8);
            } else {
                questId = "";
            }
        }
    }

    public static class QuestActionHandler implements IMessageHandler<QuestActionMessage, IMessage> {
        @Override
        public IMessage onMessage(QuestActionMessage msg, MessageContext ctx) {
            // The player is taken from the server connection, not from the packet, so a client can
            // only act on its own quests.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Collect progress is refreshed before the empty-ID check. Even a packet with an
                // empty ID or an unknown action still triggers the refresh.
                QuestSystem.refreshCollectProgress(player);
                if (msg.questId == null || msg.questId.isEmpty()) return;
                // Action values other than 0, 1 and 2 fall through the switch and do nothing
                // beyond the refresh above.
                switch (msg.action) {
                    case 0: QuestSystem.acceptQuest(player, msg.questId); break;
                    case 1: QuestSystem.turnInQuest(player, msg.questId); break;
                    case 2: QuestSystem.abandonQuest(player, msg.questId); break;
                }
            });
            return null;
        }
    }

    public static void sendQuestAction(int action, String questId) {
        wrapper.sendToServer(new QuestActionMessage(action, questId));
    }

    // --- Customization GUI ---
    public static class OpenCustomizationGuiMessage implements IMessage {
        /**
         * Has no fields and relies on Java's implicit no-argument constructor, which
         * SimpleNetworkWrapper needs to create the message on receipt.
         */
        @Override public void toBytes(ByteBuf buf) {}
        @Override public void fromBytes(ByteBuf buf) {}
    }

    public static class OpenCustomizationGuiHandler implements IMessageHandler<OpenCustomizationGuiMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(OpenCustomizationGuiMessage msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                if (player != null) {
                    Minecraft.func_71410_x().func_147108_a(new GuiCharacterCustomization(player));
                }
            });
            return null;
        }
    }

    public static void openCustomizationGUI(EntityPlayerMP player) {
        wrapper.sendTo(new OpenCustomizationGuiMessage(), player);
    }

    // --- SkinSelection packet (client -> server) ---
    public static class SkinSelectionMessage implements IMessage {
        /**
         * A raw integer that the server checks against the player's race in SkinSelectionHandler.
         * It is not checked when decoded.
         */
        public int skinId;

        public SkinSelectionMessage() {}

        public SkinSelectionMessage(int skinId) {
            this.skinId = skinId;
        }

        @Override public void toBytes(ByteBuf buf) { buf.writeInt(skinId); }
        @Override public void fromBytes(ByteBuf buf) { skinId = buf.readInt(); }
    }

    public static class SkinSelectionHandler implements IMessageHandler<SkinSelectionMessage, IMessage> {
        @Override
        public IMessage onMessage(SkinSelectionMessage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
                if (rpg == null) return;
                if (rpg.getRace() == RPGClasses.RACE_NONE) return; // Must have chosen race
                int skinId = msg.skinId;
                // A rejected ID leaves the stored skin unchanged and sends the player a chat
                // message instead.
                if (!PlayerSkin.isValidForRace(skinId, rpg.getRace())) {
                    player.func_145747_a(new TextComponentString("§cSkin invalido para tu raza."));
                    return;
                }
                rpg.setSkinId(skinId);
                System.out.println("[WOC] Skin de " + player.func_70005_c_() + " actualizado a " + skinId);
                // The chooser gets a full stats sync plus its own SkinSync through sendSkinSync.
                // The loop below then informs the other players.
                syncToClient(player);
                sendSkinSync(player);
                MinecraftServer server = player.func_184102_h();
                if (server != null) {
                    for (EntityPlayerMP other : server.func_184103_al().func_181057_v()) {
                        // Skips the chooser, who was already sent the SkinSync, and any player
                        // whose field_70170_p is not the same object as the chooser's, because the
                        // comparison is by reference.
                        if (other != player && other.field_70170_p == player.field_70170_p) {
                            wrapper.sendTo(new SkinSyncMessage(player.func_110124_au(), skinId), other);
                        }
                    }
                }
            });
            return null;
        }
    }

    public static void sendSkinSelection(int skinId) {
        wrapper.sendToServer(new SkinSelectionMessage(skinId));
    }

    // --- SkinSync packet (server -> client) ---
    public static class SkinSyncMessage implements IMessage {
        /**
         * Encoded as two longs (16 bytes) followed by the 4-byte skin ID, 20 bytes in total, and
         * decoded in the same order.
         */
        public UUID playerUuid;
        public int skinId;

        public SkinSyncMessage() {}

        public SkinSyncMessage(UUID uuid, int skinId) {
            this.playerUuid = uuid;
            this.skinId = skinId;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(playerUuid.getMostSignificantBits());
            buf.writeLong(playerUuid.getLeastSignificantBits());
            buf.writeInt(skinId);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            long msb = buf.readLong();
            long lsb = buf.readLong();
            playerUuid = new UUID(msb, lsb);
            skinId = buf.readInt();
        }
    }

    public static class SkinSyncHandler implements IMessageHandler<SkinSyncMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(SkinSyncMessage msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // The cache is updated for any UUID, including other players. The own-player case
                // below additionally updates the local capability.
                PlayerSkinCache.setSkin(msg.playerUuid, msg.skinId);
                // La skin propia tambien va a los datos RPG del cliente, que lee la personalizacion
                EntityPlayer self = Minecraft.func_71410_x().field_71439_g;
                // Compares the client player's func_110124_au UUID with the message's, so only a
                // sync about this client's own player touches its capability.
                if (self != null && self.func_110124_au().equals(msg.playerUuid)) {
                    IRPGCapability rpg = self.getCapability(RPGCapability.CAPABILITY, null);
                    if (rpg != null) rpg.setSkinId(msg.skinId);
                }
            });
            return null;
        }
    }

    /**
     * Sends only to the player themself, using the skin ID currently stored in the capability. It
     * does nothing when the capability is absent.
     */
    public static void sendSkinSync(EntityPlayerMP player) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return;
        wrapper.sendTo(new SkinSyncMessage(player.func_110124_au(), rpg.getSkinId()), player);
    }

    // --- SpellCast packet (client -> server): player requests to cast a spell ---
    public static class SpellCastMessage implements IMessage {
        public String spellId;

        public SpellCastMessage() {}

        public SpellCastMessage(String spellId) {
            this.spellId = spellId;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            // A null spellId is sent as an empty string, so the server handler returns early.
            byte[] bytes = (spellId != null ? spellId : "").getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            int len = buf.readInt();
            // Caps the ID at 256 bytes; out-of-range lengths give "".
            if (len >= 0 && len <= 256) {
                byte[] bytes = new byte[len];
                buf.readBytes(bytes);
                spellId = new String(bytes, StandardCharsets.UTF_8);
            } else {
                spellId = "";
            }
        }
    }

    public static class SpellCastHandler implements IMessageHandler<SpellCastMessage, IMessage> {
        @Override
        public IMessage onMessage(SpellCastMessage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // The empty check also covers IDs that were rejected for length in fromBytes.
                if (msg.spellId == null || msg.spellId.isEmpty()) return;

                // An ID the registry does not know is dropped silently, with no message to the
                // player.
                Spell spell = SpellRegistry.getSpell(msg.spellId);
                if (spell == null) return;

                IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
                if (rpg == null) return;

                // Verify player has chosen race+class
                if (!rpg.hasChosenRaceClass()) return;

                // Verify player's class matches spell's class
                if (rpg.getCharacterClass() != spell.classId) return;

                // Verify player level is sufficient
                if (rpg.getLevel() < spell.requiredLevel) return;

                // Check cooldown
                String cdKey = "woc_cd_" + spell.id;
                // Both now and endTick are tick counts read from the world and the player's entity
                // data under the key "woc_cd_" plus the spell id. For example, with now 1000 and
                // cooldownTicks 60, the stored end is 1060, so a cast at tick 1059 is refused and
                // one at 1060 passes because the check is strictly less-than.
                long now = player.field_70170_p.func_82737_E();
                long endTick = player.getEntityData().func_74763_f(cdKey);
                if (now < endTick) return;

                // Check resource: class 1 spends rage, all others spend mana
                boolean usesRage = (spell.classId == RPGClasses.CLASS_WARRIOR);
                // The same manaCost field prices the cast for both resources, so a warrior spell
                // with manaCost 20 needs 20 rage.
                int cost = spell.manaCost;
                if (usesRage) {
                    if (rpg.getRage() < cost) {
                        player.func_145747_a(new TextComponentString("§cNo tienes suficiente ira."));
                        return;
                    }
                } else {
                    if (rpg.getMana() < cost) {
                        player.func_145747_a(new TextComponentString("§cNo tienes suficiente mana."));
                        return;
                    }
                }

                // All checks pass — cast the spell
                boolean success = spell.cast(player, player.field_70170_p);
                if (success) {
                    // Deduct resource
                    if (usesRage) {
                        rpg.consumeRage(cost);
                    } else {
                        rpg.consumeMana(cost);
                    }
                    // Set cooldown
                    player.getEntityData().func_74772_a(cdKey, now + spell.cooldownTicks);
                    // Send cooldown to client
                    wrapper.sendTo(new SpellCooldownMessage(spell.id, now + spell.cooldownTicks), player);
                    // Sync stats to client
                    syncToClient(player);
                    // Special: life_tap grants extra mana
                    if (spell.id.equals("life_tap")) {
                        // This runs after the cost was already deducted and synced, so a second
                        // syncToClient is needed for the client to see the extra 50 mana.
                        rpg.addMana(50);
                        syncToClient(player);
                    }
                }
            });
            return null;
        }
    }

    public static void sendSpellCast(String spellId) {
        wrapper.sendToServer(new SpellCastMessage(spellId));
    }

    // --- SpellCooldown packet (server -> client): cooldown end tick for a spell ---
    public static class SpellCooldownMessage implements IMessage {
        public String spellId;
        /**
         * An absolute tick at which the cooldown ends, not a duration.
         */
        public long endTick;

        public SpellCooldownMessage() {}

        public SpellCooldownMessage(String spellId, long endTick) {
            this.spellId = spellId;
            this.endTick = endTick;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            byte[] bytes = (spellId != null ? spellId : "").getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
            buf.writeLong(endTick);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            int len = buf.readInt();
            if (len >= 0 && len <= 256) {
                byte[] bytes = new byte[len];
                buf.readBytes(bytes);
                spellId = new String(bytes, StandardCharsets.UTF_8);
                // endTick is read only when the string length is valid; otherwise both fields are
                // reset to empty and 0.
                endTick = buf.readLong();
            } else {
                spellId = "";
                endTick = 0;
            }
        }
    }

    public static class SpellCooldownHandler implements IMessageHandler<SpellCooldownMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(SpellCooldownMessage msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Stores the absolute end tick keyed by spell ID; an id of "" from a bad length is
                // stored like any other key.
                SpellCooldownCache.setCooldown(msg.spellId, msg.endTick);
            });
            return null;
        }
    }

    // --- Custom Inventory packets ---

    /** Client -> Server: equip a custom item */
    public static class CustomItemEquipMessage implements IMessage {
        /**
         * Length-prefixed UTF-8 capped at 256 bytes on read, and any other length becomes "".
         */
        public String itemId;

        public CustomItemEquipMessage() {}
        public CustomItemEquipMessage(String itemId) { this.itemId = itemId; }

        @Override
        public void toBytes(ByteBuf buf) {
            byte[] bytes = (itemId != null ? itemId : "").getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            int len = buf.readInt();
            if (len >= 0 && len <= 256) {
                byte[] bytes = new byte[len];
                buf.readBytes(bytes);
                itemId = new String(bytes, StandardCharsets.UTF_8);
            } else {
                itemId = "";
            }
        }
    }

    public static class CustomItemEquipHandler implements IMessageHandler<CustomItemEquipMessage, IMessage> {
        @Override
        public IMessage onMessage(CustomItemEquipMessage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Empty IDs are ignored here. Every other check on the item is left to
                // CustomInventory.equipItem.
                if (msg.itemId == null || msg.itemId.isEmpty()) return;
                CustomInventory.equipItem(player, msg.itemId);
            });
            return null;
        }
    }

    public static void sendEquipItem(String itemId) {
        wrapper.sendToServer(new CustomItemEquipMessage(itemId));
    }

    /** Client -> Server: unequip a custom item slot */
    public static class CustomItemUnequipMessage implements IMessage {
        /**
         * Holds the ordinal of a CustomInventory.Slot, as sendUnequipItem sends it, so the enum's
         * constant order must match on client and server.
         */
        public int slotIndex;

        public CustomItemUnequipMessage() {}
        public CustomItemUnequipMessage(int slotIndex) { this.slotIndex = slotIndex; }

        @Override
        public void toBytes(ByteBuf buf) { buf.writeInt(slotIndex); }

        @Override
        public void fromBytes(ByteBuf buf) { slotIndex = buf.readInt(); }
    }

    public static class CustomItemUnequipHandler implements IMessageHandler<CustomItemUnequipMessage, IMessage> {
        @Override
        public IMessage onMessage(CustomItemUnequipMessage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Rejects negative indices and any index at or above the number of Slot constants
                // before indexing values(). Without this check, an out-of-range index would throw
                // ArrayIndexOutOfBoundsException.
                if (msg.slotIndex < 0 || msg.slotIndex >= CustomInventory.Slot.values().length) return;
                CustomInventory.Slot slot = CustomInventory.Slot.values()[msg.slotIndex];
                CustomInventory.unequipSlot(player, slot);
            });
            return null;
        }
    }

    public static void sendUnequipItem(CustomInventory.Slot slot) {
        wrapper.sendToServer(new CustomItemUnequipMessage(slot.ordinal()));
    }

    /** Server -> Client: sync a player's custom inventory slot */
    public static class CustomInventorySyncMessage implements IMessage {
        public UUID playerUuid;
        public String slotName;
        /**
         * Never null after the constructor, because null is normalized to "" there.
         */
        public String itemId;

        public CustomInventorySyncMessage() {}

        public CustomInventorySyncMessage(UUID uuid, String slotName, String itemId) {
            this.playerUuid = uuid;
            this.slotName = slotName;
            // Normalizing here means toBytes always writes a real string for the item.
            this.itemId = itemId != null ? itemId : "";
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeLong(playerUuid.getMostSignificantBits());
            buf.writeLong(playerUuid.getLeastSignificantBits());
            // Slots travel by enum name, as sendCustomInventorySync passes slot.name(), not by
            // ordinal as in CustomItemUnequipMessage.
            byte[] slotBytes = (slotName != null ? slotName : "").getBytes(StandardCharsets.UTF_8);
            buf.writeInt(slotBytes.length);
            buf.writeBytes(slotBytes);
            byte[] itemBytes = (itemId != null ? itemId : "").getBytes(StandardCharsets.UTF_8);
            buf.writeInt(itemBytes.length);
            buf.writeBytes(itemBytes);
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            long msb = buf.readLong();
            long lsb = buf.readLong();
            playerUuid = new UUID(msb, lsb);
            int slotLen = buf.readInt();
            // Slot names are capped at 64 bytes and item IDs at 256. When the slot length is
            // invalid, the item length is not read at all and both fields become "".
            if (slotLen >= 0 && slotLen <= 64) {
                byte[] slotBytes = new byte[slotLen];
                buf.readBytes(slotBytes);
                slotName = new String(slotBytes, StandardCharsets.UTF_8);
                int itemLen = buf.readInt();
                if (itemLen >= 0 && itemLen <= 256) {
                    byte[] itemBytes = new byte[itemLen];
                    buf.readBytes(itemBytes);
                    itemId = new String(itemBytes, StandardCharsets.UTF_8);
                } else {
                    itemId = "";
                }
            } else {
                slotName = "";
                itemId = "";
            }
        }
    }

    public static class CustomInventorySyncHandler implements IMessageHandler<CustomInventorySyncMessage, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(CustomInventorySyncMessage msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Writes the slot for whichever player UUID the message names, so it also records
                // other players' equipment.
                CustomInventoryCache.setSlot(msg.playerUuid, msg.slotName, msg.itemId);
            });
            return null;
        }
    }

    /**
     * Sends only to the owner, unlike broadcastCustomInventory below.
     */
    public static void sendCustomInventorySync(EntityPlayerMP player, CustomInventory.Slot slot, String itemId) {
        wrapper.sendTo(new CustomInventorySyncMessage(player.func_110124_au(), slot.name(), itemId), player);
    }

    /**
     * Sends to every online player whose field_70170_p is the same object as the owner's. That
     * includes the owner, because this loop has no other != player check.
     */
    public static void broadcastCustomInventory(EntityPlayerMP player, CustomInventory.Slot slot, String itemId) {
        MinecraftServer server = player.func_184102_h();
        // With no server, nothing is sent and the call returns quietly.
        if (server == null) return;
        for (EntityPlayerMP other : server.func_184103_al().func_181057_v()) {
            if (other.field_70170_p == player.field_70170_p) {
                wrapper.sendTo(new CustomInventorySyncMessage(player.func_110124_au(), slot.name(), itemId), other);
            }
        }
    }
}

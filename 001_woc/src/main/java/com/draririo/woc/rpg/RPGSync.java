/*
 * Sends a player's RPG stats from the server to that player's client over a dedicated channel.
 * register creates the channel and binds SyncMessage to SyncHandler for client delivery, and must
 * run before syncToClient, which would otherwise hit a null NETWORK. syncToClient reads the server
 * player's capability and packs level, XP, max HP, mana and max mana into one message, which the
 * handler copies into the local player's capability.
 */
package com.draririo.woc.rpg;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class RPGSync {

    public static SimpleNetworkWrapper NETWORK;
    /**
     * Next discriminator to hand out; the single registration takes 0 and leaves it at 1.
     */
    private static int packetId = 0;

    public static void register() {
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel("woc_rpg");
        NETWORK.registerMessage(SyncHandler.class, SyncMessage.class, packetId++, Side.CLIENT);
        System.out.println("[WOC] Red RPG registrada para sincronizacion cliente");
    }

    public static void syncToClient(EntityPlayerMP player) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // A player without the capability gets no message.
        if (rpg == null) return;
        NETWORK.sendTo(new SyncMessage(rpg.getLevel(), rpg.getXP(), rpg.getMaxHp(), rpg.getMana(), rpg.getMaxMana()), player);
    }

    public static class SyncMessage implements IMessage {
        private int level, xp, maxHp, mana, maxMana;

        /**
         * The no-argument constructor lets the network wrapper build an empty message before
         * fromBytes fills it.
         */
        public SyncMessage() {}
        public SyncMessage(int level, int xp, int maxHp, int mana, int maxMana) {
            this.level = level; this.xp = xp; this.maxHp = maxHp; this.mana = mana; this.maxMana = maxMana;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Reads five ints, 20 bytes, in the order toBytes writes them; changing one side's
            // order without the other swaps the stats.
            level = buf.readInt(); xp = buf.readInt(); maxHp = buf.readInt(); mana = buf.readInt(); maxMana = buf.readInt();
        }
        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(level); buf.writeInt(xp); buf.writeInt(maxHp); buf.writeInt(mana); buf.writeInt(maxMana);
        }
    }

    public static class SyncHandler implements IMessageHandler<SyncMessage, IMessage> {
        @Override
        public IMessage onMessage(SyncMessage msg, MessageContext ctx) {
            // Queues the update on the client's main thread instead of applying it on the network
            // thread that calls onMessage.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
                // Drops the message if no local player exists yet.
                if (player == null) return;
                IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
                if (rpg != null) {
                    rpg.setLevel(msg.level);
                    rpg.setXP(msg.xp);
                    rpg.setMaxHp(msg.maxHp);
                    rpg.setMana(msg.mana);
                    rpg.setMaxMana(msg.maxMana);
                }
            });
            return null;
        }
    }
}

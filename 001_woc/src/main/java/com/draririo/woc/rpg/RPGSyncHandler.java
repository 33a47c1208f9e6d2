package com.draririo.woc.rpg;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Copies each sync packet into static fields the GUI reads. The defaults below are shown until the
 * first sync and match the fallback in RPGSyncMessage.fromBytes, so change both together.
 */
public class RPGSyncHandler implements IMessageHandler<RPGSyncMessage, IMessage> {

    // Datos RPG del cliente (accesibles desde la GUI)
    public static int clientLevel     = 1;
    public static int clientXP        = 0;
    public static int clientXPForNext = 100;
    public static int clientMaxHp     = 67;
    public static int clientCurrentHp = 67;
    public static int clientMana      = 100;
    public static int clientMaxMana   = 100;
    public static int clientRage      = 0;
    public static int clientMaxRage   = 100;
    /**
     * 0 lies outside the class ids 1 to 10 the server accepts.
     */
    public static int clientCharClass = 0;

    @Override
    @SideOnly(Side.CLIENT)
    public IMessage onMessage(RPGSyncMessage msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(() -> {
            clientLevel     = msg.level;
            clientXP        = msg.xp;
            clientXPForNext = msg.xpForNext;
            clientMaxHp     = msg.maxHp;
            clientCurrentHp = msg.currentHp;
            clientMana      = msg.mana;
            clientMaxMana   = msg.maxMana;
            clientRage      = msg.rage;
            clientMaxRage   = msg.maxRage;
            clientCharClass = msg.charClass;
        });
        // Null means no reply packet is sent.
        return null;
    }
}

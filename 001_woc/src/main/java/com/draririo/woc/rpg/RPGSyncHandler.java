package com.draririo.woc.rpg;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Copies each sync packet into static fields the GUI reads, and into the client player's RPG
 * capability, which the action bar, the spell keys and the screens read. The defaults below are
 * shown until the first sync and match the fallback in RPGSyncMessage.fromBytes, so change both
 * together.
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

            EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) return;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null) {
                // Mismo orden que al cargar: raza y clase antes del nivel, maximos antes de los
                // valores actuales. Una eleccion en curso en la pantalla de creacion no se pisa
                // hasta que el servidor tiene la suya.
                if (msg.chosen) {
                    rpg.setRace(msg.race);
                    rpg.setCharacterClass(msg.charClass);
                }
                rpg.setChosenRaceClass(msg.chosen);
                rpg.setLevel(msg.level);
                rpg.setXP(msg.xp);
                rpg.setMaxHp(msg.maxHp);
                rpg.setMaxMana(msg.maxMana);
                rpg.setMana(msg.mana);
                rpg.setMaxRage(msg.maxRage);
                rpg.setRage(msg.rage);
                rpg.setBonusStrength(msg.bonus[0]);
                rpg.setBonusAgility(msg.bonus[1]);
                rpg.setBonusStamina(msg.bonus[2]);
                rpg.setBonusIntellect(msg.bonus[3]);
                rpg.setBonusSpirit(msg.bonus[4]);
            }
        });
        // Null means no reply packet is sent.
        return null;
    }
}

package com.draririo.woc.rpg;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

// ============================================================
//  PAQUETE: SYNC LVL Y XP RPG AL CLIENTE
// ============================================================

public class RPGSyncMessage implements IMessage {

    public int level;
    public int xp;
    public int xpForNext;
    public int maxHp;
    public int currentHp;
    public int mana;
    public int maxMana;
    public int rage;
    public int maxRage;
    public int charClass;
    public int race;
    public boolean chosen;
    /** Bonos de los objetos equipados: fuerza, agilidad, aguante, intelecto y espiritu. */
    public int[] bonus = new int[5];

    /**
     * SimpleImpl creates the message through this empty constructor before fromBytes fills it.
     */
    public RPGSyncMessage() {}

    public RPGSyncMessage(int level, int xp, int xpForNext, int maxHp, int currentHp,
                          int mana, int maxMana, int rage, int maxRage, int charClass,
                          int race, boolean chosen, int[] bonus) {
        this.level     = level;
        this.xp        = xp;
        this.xpForNext = xpForNext;
        this.maxHp     = maxHp;
        this.currentHp = currentHp;
        this.mana      = mana;
        this.maxMana   = maxMana;
        this.rage      = rage;
        this.maxRage   = maxRage;
        this.charClass = charClass;
        this.race      = race;
        this.chosen    = chosen;
        this.bonus     = bonus;
    }

    @Override public void toBytes(ByteBuf buf) {
        // This writes eleven ints, a boolean and five bonus ints, 65 bytes in all, and fromBytes
        // must read them back in exactly this order.
        buf.writeInt(level); buf.writeInt(xp); buf.writeInt(xpForNext);
        buf.writeInt(maxHp); buf.writeInt(currentHp);
        buf.writeInt(mana);  buf.writeInt(maxMana);
        buf.writeInt(rage);  buf.writeInt(maxRage);
        buf.writeInt(charClass);
        buf.writeInt(race);  buf.writeBoolean(chosen);
        for (int b : bonus) buf.writeInt(b);
    }

    @Override public void fromBytes(ByteBuf buf) {
        // A buffer shorter than 65 bytes makes readInt throw. The catch then resets every field,
        // including ones already read, to the same defaults RPGSyncHandler starts with.
        try {
            level     = buf.readInt(); xp        = buf.readInt(); xpForNext = buf.readInt();
            maxHp     = buf.readInt(); currentHp = buf.readInt();
            mana      = buf.readInt(); maxMana   = buf.readInt();
            rage      = buf.readInt(); maxRage   = buf.readInt();
            charClass = buf.readInt();
            race      = buf.readInt(); chosen    = buf.readBoolean();
            for (int i = 0; i < 5; i++) bonus[i] = buf.readInt();
        } catch (Exception e) {
            // Paquete incompleto - usar valores por defecto
            level = 1; xp = 0; xpForNext = 100; maxHp = 67; currentHp = 67;
            mana = 100; maxMana = 100; rage = 0; maxRage = 100; charClass = 0;
            race = 0; chosen = false; bonus = new int[5];
        }
    }
}

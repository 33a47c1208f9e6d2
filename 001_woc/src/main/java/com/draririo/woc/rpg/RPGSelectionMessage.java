/*
 * Carries a race and character-class choice as two ints through Forge's network messaging, and
 * fromBytes must read the fields in the same order toBytes writes them.
 */
package com.draririo.woc.rpg;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class RPGSelectionMessage implements IMessage {

    public int race;
    public int charClass;

    /**
     * The receiving side builds the message with this empty constructor, then fills it through
     * fromBytes.
     */
    public RPGSelectionMessage() {}

    public RPGSelectionMessage(int race, int charClass) {
        this.race = race;
        this.charClass = charClass;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(race);
        buf.writeInt(charClass);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        race = buf.readInt();
        charClass = buf.readInt();
    }
}

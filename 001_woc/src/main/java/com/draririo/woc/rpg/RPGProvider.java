/*
 * Attaches one RPGCapability to its holder and saves it as an NBT compound. hasCapability and
 * getCapability answer only for RPGCapability.CAPABILITY and ignore the facing, so every lookup
 * reaches the same instance field. serializeNBT writes each stat under a fixed key and
 * deserializeNBT reads those keys back. The key strings in the two methods must stay identical or
 * saved values stop loading.
 */
package com.draririo.woc.rpg;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class RPGProvider implements ICapabilitySerializable<NBTTagCompound> {

    /**
     * Created with the provider and never replaced: getCapability hands out this object and
     * deserializeNBT fills it in place, so anyone holding a reference sees the loaded values.
     */
    private final RPGCapability instance = new RPGCapability();

    @Override
    public boolean hasCapability(Capability<?> cap, @Nullable EnumFacing facing) {
        return cap == RPGCapability.CAPABILITY;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> cap, @Nullable EnumFacing facing) {
        // Any other capability yields null. The cast through CAPABILITY is what lets one
        // RPGCapability object satisfy the generic return type.
        return cap == RPGCapability.CAPABILITY ? RPGCapability.CAPABILITY.cast(instance) : null;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        // The int keys written here plus the boolean "chosen" are the full set that deserializeNBT
        // reads back.
        tag.func_74768_a("level",     instance.getLevel());
        tag.func_74768_a("xp",        instance.getXP());
        tag.func_74768_a("maxHp",     instance.getMaxHp());
        tag.func_74768_a("mana",      instance.getMana());
        tag.func_74768_a("maxMana",   instance.getMaxMana());
        tag.func_74768_a("rage",      instance.getRage());
        tag.func_74768_a("maxRage",   instance.getMaxRage());
        tag.func_74768_a("race",      instance.getRace());
        tag.func_74768_a("charClass", instance.getCharacterClass());
        tag.func_74757_a("chosen",    instance.hasChosenRaceClass());
        tag.func_74768_a("skinId",    instance.getSkinId());
        tag.func_74768_a("bonusStr", instance.getBonusStrength());
        tag.func_74768_a("bonusAgi", instance.getBonusAgility());
        tag.func_74768_a("bonusSta", instance.getBonusStamina());
        tag.func_74768_a("bonusInt", instance.getBonusIntellect());
        tag.func_74768_a("bonusSpi", instance.getBonusSpirit());
        return tag;
    }

    @Override
    public void deserializeNBT(NBTTagCompound tag) {
        // Race and class are set before level, and the maximums before current mana and rage.
        // RPGSyncHandler applies the same order, so keep the two sequences matching when adding
        // fields.
        instance.setRace(tag.func_74762_e("race"));
        instance.setCharacterClass(tag.func_74762_e("charClass"));
        instance.setLevel(tag.func_74762_e("level"));
        instance.setXP(tag.func_74762_e("xp"));

        // maxHp restaurado directamente - NO recalcular con getMaxHp()
        if (tag.func_74764_b("maxHp"))   instance.setMaxHp(tag.func_74762_e("maxHp"));
        // A missing maxHp or maxMana key leaves the value the instance already held, while mana
        // just below is set without any presence check.
        if (tag.func_74764_b("maxMana")) instance.setMaxMana(tag.func_74762_e("maxMana"));
        instance.setMana(tag.func_74762_e("mana"));

        // Ira
        if (tag.func_74764_b("maxRage")) instance.setMaxRage(tag.func_74762_e("maxRage"));
        // Unlike maxRage above, a missing rage key does not keep the old value but resets rage to
        // 0; skinId and the five bonus keys below fall back to 0 the same way.
        instance.setRage(tag.func_74764_b("rage") ? tag.func_74762_e("rage") : 0);

        instance.setChosenRaceClass(tag.func_74767_n("chosen"));
        instance.setSkinId(tag.func_74764_b("skinId") ? tag.func_74762_e("skinId") : 0);

        // Bonificadores de atributos
        instance.setBonusStrength(tag.func_74764_b("bonusStr") ? tag.func_74762_e("bonusStr") : 0);
        instance.setBonusAgility(tag.func_74764_b("bonusAgi") ? tag.func_74762_e("bonusAgi") : 0);
        instance.setBonusStamina(tag.func_74764_b("bonusSta") ? tag.func_74762_e("bonusSta") : 0);
        instance.setBonusIntellect(tag.func_74764_b("bonusInt") ? tag.func_74762_e("bonusInt") : 0);
        instance.setBonusSpirit(tag.func_74764_b("bonusSpi") ? tag.func_74762_e("bonusSpi") : 0);
    }
}

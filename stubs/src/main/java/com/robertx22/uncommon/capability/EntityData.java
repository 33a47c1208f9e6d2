// Stand-in for Mine and Slash's EntityData capability (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.uncommon.capability;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/** Mine and Slash's per-entity unit data (level, rarity, stats), attached to every living entity. */
public class EntityData {

    @CapabilityInject(UnitData.class)
    public static Capability<UnitData> Data;

    public interface UnitData {
        /** Sets the level without any level-up rules (at least 1). */
        void freelySetLevel(int level);

        /** Rarity 0 (common) .. 5 (mythic). */
        void setRarity(int rarity);

        /** Derives the stats from level and rarity; world may be null (not used here). */
        void recalculateStats(EntityLivingBase entity, World world);

        // Internal (host/tests)
        int getLevel();
        int getRarity();
        Map<String, Float> getStats();
        NBTTagCompound toNBT();
        void fromNBT(NBTTagCompound tag);
    }

    public static class DefaultImpl implements UnitData {
        private int level = 1;
        private int rarity = 0;
        private final Map<String, Float> stats = new LinkedHashMap<>();

        @Override public void freelySetLevel(int level) { this.level = Math.max(1, level); }
        @Override public void setRarity(int rarity) { this.rarity = Math.max(0, Math.min(5, rarity)); }

        @Override
        public void recalculateStats(EntityLivingBase entity, World world) {
            // Own plain formula: grows 10 % per level above 1 and 25 % per rarity step.
            float levelMulti = 1.0F + 0.1F * (level - 1);
            float rarityMulti = 1.0F + 0.25F * rarity;
            stats.clear();
            stats.put("Health", 20.0F * levelMulti * rarityMulti);
            stats.put("Damage", 2.0F * levelMulti * rarityMulti);
            stats.put("Armor", 1.5F * level * rarityMulti);
        }

        @Override public int getLevel() { return level; }
        @Override public int getRarity() { return rarity; }
        @Override public Map<String, Float> getStats() { return stats; }

        @Override
        public NBTTagCompound toNBT() {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("level", level);
            tag.func_74768_a("rarity", rarity);
            return tag;
        }

        @Override
        public void fromNBT(NBTTagCompound tag) {
            freelySetLevel(tag.func_74762_e("level"));
            setRarity(tag.func_74762_e("rarity"));
            if (tag.func_74764_b("level")) recalculateStats(null, null);
        }
    }

    /** Attached to living entities; saved with them. */
    public static class Provider implements ICapabilitySerializable<NBTTagCompound> {
        private final UnitData data = new DefaultImpl();

        @Override
        public boolean hasCapability(Capability<?> cap, EnumFacing facing) { return Data != null && cap == Data; }

        @Override
        public <T> T getCapability(Capability<T> cap, EnumFacing facing) {
            return hasCapability(cap, facing) ? Data.cast(data) : null;
        }

        @Override public NBTTagCompound serializeNBT() { return data.toNBT(); }
        @Override public void deserializeNBT(NBTTagCompound tag) { data.fromNBT(tag); }
    }
}

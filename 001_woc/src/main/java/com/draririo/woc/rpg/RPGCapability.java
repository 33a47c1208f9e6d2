package com.draririo.woc.rpg;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/**
 * RPG Capability - per-player data attached to EntityPlayer.
 */
public class RPGCapability implements IRPGCapability {

    /**
     * Filled in by Forge once register() has run, and null before that.
     */
    @CapabilityInject(IRPGCapability.class)
    public static Capability<IRPGCapability> CAPABILITY;

    /**
     * These defaults match level 1 with no class: calculateMaxHp(1) is 67 and calculateMaxMana(1)
     * is 100.
     */
    private int level = 1;
    private int xp = 0;
    private int maxHp = 67;       // base health at level 1 (no class multiplier)
    private int mana = 100;      // base mana at level 1
    private int maxMana = 100;   // base mana at level 1
    private int rage = 0;        // current rage
    private int maxRage = 100;   // max rage
    private int race = 0;
    private int charClass = 0;
    private boolean chosenRaceClass = false;
    private int skinId = 0;  // 0=default

    // Bonus stats added on top of the base stats
    private int bonusStrength = 0;
    private int bonusAgility = 0;
    private int bonusStamina = 0;
    private int bonusIntellect = 0;
    private int bonusSpirit = 0;

    public static void register() {
        CapabilityManager.INSTANCE.register(IRPGCapability.class, new Capability.IStorage<IRPGCapability>() {
            @Override
            public NBTBase writeNBT(Capability<IRPGCapability> capability, IRPGCapability instance, EnumFacing side) {
                // These keys must match the ones read in readNBT. Renaming one here loses that
                // value from saved players.
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74768_a("level", instance.getLevel());
                tag.func_74768_a("xp", instance.getXP());
                tag.func_74768_a("maxHp", instance.getMaxHp());
                tag.func_74768_a("mana", instance.getMana());
                tag.func_74768_a("maxMana", instance.getMaxMana());
                tag.func_74768_a("rage", instance.getRage());
                tag.func_74768_a("maxRage", instance.getMaxRage());
                tag.func_74768_a("race", instance.getRace());
                tag.func_74768_a("charClass", instance.getCharacterClass());
                tag.func_74757_a("chosen", instance.hasChosenRaceClass());
                tag.func_74768_a("skinId", instance.getSkinId());
                tag.func_74768_a("bonusStr", instance.getBonusStrength());
                tag.func_74768_a("bonusAgi", instance.getBonusAgility());
                tag.func_74768_a("bonusSta", instance.getBonusStamina());
                tag.func_74768_a("bonusInt", instance.getBonusIntellect());
                tag.func_74768_a("bonusSpi", instance.getBonusSpirit());
                return tag;
            }

            @Override
            public void readNBT(Capability<IRPGCapability> capability, IRPGCapability instance, EnumFacing side, NBTBase nbt) {
                // Throws ClassCastException if nbt is not a compound. Race and class are read
                // before level because setLevel derives maxHp and maxMana from charClass.
                NBTTagCompound tag = (NBTTagCompound) nbt;
                instance.setRace(tag.func_74762_e("race"));
                instance.setCharacterClass(tag.func_74762_e("charClass"));
                // A missing key reads as 0, which setLevel clamps to 1. This recomputes both
                // maxima, and the stored maxHp and maxMana read next then overwrite them.
                instance.setLevel(tag.func_74762_e("level"));
                instance.setXP(tag.func_74762_e("xp"));
                // Read maxHp only if present (old data won't have it)
                if (tag.func_74764_b("maxHp")) {
                    instance.setMaxHp(tag.func_74762_e("maxHp"));
                }
                // Read maxMana only if present
                if (tag.func_74764_b("maxMana")) {
                    instance.setMaxMana(tag.func_74762_e("maxMana"));
                }
                // Must follow setMaxMana, because setMana clamps against the current maximum.
                instance.setMana(tag.func_74762_e("mana"));
                // Read maxRage only if present
                if (tag.func_74764_b("maxRage")) {
                    // Set before rage is read, so setRage clamps against the stored maximum.
                    instance.setMaxRage(tag.func_74762_e("maxRage"));
                }
                // Read rage - use existing maxRage or default
                instance.setRage(tag.func_74764_b("rage") ? tag.func_74762_e("rage") : 0);
                // A missing key reads as false.
                instance.setChosenRaceClass(tag.func_74767_n("chosen"));
                // Runs after setRace, because setSkinId checks the id against the current race.
                instance.setSkinId(tag.func_74764_b("skinId") ? tag.func_74762_e("skinId") : 0);
                // Read bonus stats, defaulting to 0 when missing
                instance.setBonusStrength(tag.func_74764_b("bonusStr") ? tag.func_74762_e("bonusStr") : 0);
                instance.setBonusAgility(tag.func_74764_b("bonusAgi") ? tag.func_74762_e("bonusAgi") : 0);
                instance.setBonusStamina(tag.func_74764_b("bonusSta") ? tag.func_74762_e("bonusSta") : 0);
                instance.setBonusIntellect(tag.func_74764_b("bonusInt") ? tag.func_74762_e("bonusInt") : 0);
                instance.setBonusSpirit(tag.func_74764_b("bonusSpi") ? tag.func_74762_e("bonusSpi") : 0);
            }
        }, RPGCapability::new);

        // Register event handler for XP/level system
        MinecraftForge.EVENT_BUS.register(RPGEventHandler.class);
        // Register mob level system
        MinecraftForge.EVENT_BUS.register(MobLevelSystem.class);
        System.out.println("[WOC] Sistema RPG registrado (max level 80, HP+Mana escalable, mob scaling)");
    }

    // ===================== LEVEL =====================

    @Override
    public int getLevel() { return level; }

    @Override
    public void setLevel(int lvl) {
        // Clamps to 1..80, then recomputes both maxima from level and class, plus 18 HP per point
        // of item stamina as in CustomInventory.recalculateBonuses. This replaces any value given
        // earlier to setMaxHp or setMaxMana. Current mana is left unchanged. For a warrior at
        // level 1 with no items: 67 * 1.2 = 80.4, truncated to 80.
        this.level = Math.max(1, Math.min(80, lvl));
        int baseHp = calculateMaxHp(this.level);
        int baseMana = calculateMaxMana(this.level);
        if (this.charClass != RPGClasses.CLASS_NONE) {
            // Apply class multipliers
            this.maxHp = (int)(baseHp * RPGClasses.getHpMultiplier(this.charClass));
            this.maxMana = (int)(baseMana * RPGClasses.getManaMultiplier(this.charClass));
        } else {
            this.maxHp = baseHp;
            this.maxMana = baseMana;
        }
        this.maxHp += this.bonusStamina * 18;
    }

    // ===================== XP =====================

    @Override
    public int getXP() { return xp; }

    @Override
    public void setXP(int amount) { this.xp = Math.max(0, amount); }

    // ===================== HP =====================

    @Override
    public int getMaxHp() { return maxHp; }

    @Override
    public void setMaxHp(int hp) { this.maxHp = hp; }

    // ===================== MANA =====================

    @Override
    public int getMana() { return mana; }

    @Override
    public void setMana(int amount) { this.mana = Math.max(0, Math.min(maxMana, amount)); }

    @Override
    public int getMaxMana() { return maxMana; }

    @Override
    public void setMaxMana(int amount) { this.maxMana = amount; }

    @Override
    public void addMana(int amount) {
        // Only the upper bound is applied, so a negative amount is not floored at 0.
        this.mana = Math.min(maxMana, this.mana + amount);
    }

    @Override
    public void consumeMana(int amount) {
        // Floors at 0: asking for more than is available leaves 0 rather than failing.
        this.mana = Math.max(0, this.mana - amount);
    }

    // ===================== XP TABLE =====================

    @Override
    public int getXPForNextLevel() {
        return RPGCapability.getXPForNextLevel(this.level);
    }

    /**
     * Static XP table reusable from anywhere.
     * Returns XP required to reach the NEXT level from the given level.
     *
     *   Levels 1–19:  explicit table
     *   Levels 20–79: per-range totals, split across the range with ±10% variation
     */
    public static int getXPForNextLevel(int level) {
        // Levels below 1 return 0. Level 80 is the cap, and MAX_VALUE keeps the next level out of
        // reach.
        if (level < 1) return 0;
        if (level >= 80) return Integer.MAX_VALUE;

        // Levels 1–19: explicit table
        // Index 0 = XP for level 1→2, index 18 = XP for level 19→20
        final int[] earlyTable = {
            400, 900, 1400, 2100, 2800, 3800, 4800, 6100, 7400,
            8900, 10400, 12000, 13600, 15300, 17000, 18700, 20400, 22100, 24000
        };
        // The index is level - 1, so level 1 reads 400 and level 19 reads 24000.
        if (level <= 19) return earlyTable[level - 1];

        // Levels 20–79: each range has totalXP = total XP for that range, split across its levels
        // Ranges: start=level to start, end=level to end (exclusive), totalXP
        final int[][] ranges = {
            //  start end  totalXP
            {20,  30,  95000},
            {30,  40,  155000},
            {40,  50,  210000},
            {50,  60,  280000},
            {60,  70, 1200000},
            {70,  80, 2500000},
        };
        // Each range rises linearly from 90% to 110% of its average, so its levels sum to about
        // totalXP. For 20–30 the average is 9500, so level 20 needs 8550 and level 29 needs 10450.
        for (int[] r : ranges) {
            int start = r[0], end = r[1], total = r[2];
            int count = end - start;
            if (level >= start && level < end) {
                double avg = (double) total / count;
                // Slight intra-range variation: ±10% across the range
                double lower = avg * 0.90;
                double upper = avg * 1.10;
                // t runs from 0 to 1. Since count - 1 is the divisor, every range needs at least
                // two levels.
                double t = (double)(level - start) / (count - 1);
                return (int)Math.round(lower + (upper - lower) * t);
            }
        }
        // Reached only if the ranges leave a gap between 20 and 79.
        return Integer.MAX_VALUE;
    }

    // ===================== ADD XP =====================

    @Override
    public void addXP(int amount) {
        // Unlike setXP, this neither clamps nor checks for a level-up.
        this.xp += amount;
    }

    // ===================== RACE & CLASS =====================

    @Override
    public int getRace() { return race; }

    @Override
    public void setRace(int race) { this.race = race; }

    @Override
    public int getCharacterClass() { return charClass; }

    @Override
    public void setCharacterClass(int cls) { this.charClass = cls; }

    @Override
    public boolean hasChosenRaceClass() { return chosenRaceClass; }

    @Override
    public void setChosenRaceClass(boolean chosen) { this.chosenRaceClass = chosen; }

    // ===================== SKIN =====================

    @Override
    public int getSkinId() { return skinId; }

    @Override
    public void setSkinId(int skinId) {
        // Validate skin belongs to current race (or none selected)
        if (skinId != 0 && !com.draririo.woc.rpg.PlayerSkin.isValidForRace(skinId, this.race)) {
            skinId = 0;
        }
        // The race check runs before the clamp, so race must be set first. Ids above 7 end up as 7
        // and negative ids as 0.
        this.skinId = Math.max(0, Math.min(PlayerSkin.MAX_SKIN_ID, skinId)); // 0..7
    }

    // ===================== RAGE =====================

    @Override
    public int getRage() { return rage; }

    /**
     * Clamps to 0..maxRage, so maxRage must be set first.
     */
    @Override
    public void setRage(int amount) { this.rage = Math.max(0, Math.min(maxRage, amount)); }

    @Override
    public int getMaxRage() { return maxRage; }

    /**
     * Current rage is not re-clamped when the maximum changes.
     */
    @Override
    public void setMaxRage(int amount) { this.maxRage = amount; }

    @Override
    public void addRage(int amount) {
        // Only the upper bound is applied, so a negative amount is not floored at 0.
        this.rage = Math.min(maxRage, this.rage + amount);
    }

    @Override
    public void consumeRage(int amount) {
        this.rage = Math.max(0, this.rage - amount);
    }

    // ===================== PRIMARY STATS =====================

    // Base stats per class, scaling with level
    private int getBaseStat(String stat) {
        // Class 0 and any class not listed fall through to the last line of each stat. For
        // example, a warrior at level 10 has 20 + 10 * 3 = 50 strength. An unknown stat key
        // returns 10.
        int lvl = level;
        switch (stat) {
            case "str":
                if (charClass == RPGClasses.CLASS_WARRIOR || charClass == RPGClasses.CLASS_PALADIN || charClass == RPGClasses.CLASS_DEATH_KNIGHT) {
                    return 20 + lvl * 3;
                } else if (charClass == RPGClasses.CLASS_ROGUE || charClass == RPGClasses.CLASS_HUNTER) {
                    return 15 + lvl * 2;
                }
                return 10 + lvl;
            case "agi":
                if (charClass == RPGClasses.CLASS_HUNTER || charClass == RPGClasses.CLASS_ROGUE) {
                    return 20 + lvl * 3;
                } else if (charClass == RPGClasses.CLASS_DRUID) {
                    return 15 + lvl * 2;
                }
                return 10 + lvl;
            case "sta":
                // Stamina is the same for every class.
                return 20 + lvl * 2;
            case "int":
                if (charClass == RPGClasses.CLASS_MAGE || charClass == RPGClasses.CLASS_WARLOCK || charClass == RPGClasses.CLASS_PRIEST) {
                    return 20 + lvl * 3;
                } else if (charClass == RPGClasses.CLASS_SHAMAN || charClass == RPGClasses.CLASS_DRUID || charClass == RPGClasses.CLASS_PALADIN) {
                    return 15 + lvl * 2;
                }
                return 5 + lvl;
            case "spi":
                if (charClass == RPGClasses.CLASS_PRIEST || charClass == RPGClasses.CLASS_DRUID) {
                    return 20 + lvl * 2;
                }
                return 10 + lvl;
            default:
                return 10;
        }
    }

    @Override
    public int getStrength() { return getBaseStat("str") + bonusStrength; }

    @Override
    public int getAgility() { return getBaseStat("agi") + bonusAgility; }

    @Override
    public int getStamina() { return getBaseStat("sta") + bonusStamina; }

    @Override
    public int getIntellect() { return getBaseStat("int") + bonusIntellect; }

    @Override
    public int getSpirit() { return getBaseStat("spi") + bonusSpirit; }

    // ===================== BONUS STATS =====================

    @Override
    public int getBonusStrength() { return bonusStrength; }

    @Override
    public int getBonusAgility() { return bonusAgility; }

    @Override
    public int getBonusStamina() { return bonusStamina; }

    @Override
    public int getBonusIntellect() { return bonusIntellect; }

    @Override
    public int getBonusSpirit() { return bonusSpirit; }

    @Override
    public void setBonusStrength(int v) { this.bonusStrength = Math.max(0, v); }

    @Override
    public void setBonusAgility(int v) { this.bonusAgility = Math.max(0, v); }

    @Override
    public void setBonusStamina(int v) { this.bonusStamina = Math.max(0, v); }

    @Override
    public void setBonusIntellect(int v) { this.bonusIntellect = Math.max(0, v); }

    @Override
    public void setBonusSpirit(int v) { this.bonusSpirit = Math.max(0, v); }

    // ===================== CRITICAL CHANCE =====================

    @Override
    public int getCritChance() {
        // +1% crit per 100 agility, capped at 50%
        return Math.min(50, getAgility() / 100);
    }

    // ===================== HP CALCULATION =====================

    /**
     * Base max HP for a level, before class multipliers.
     * Linear up to level 10, then a power curve.
     */
    public static int calculateMaxHp(int level) {
        // Levels 1-10: 67 HP at level 1, +17 per level
        if (level <= 10) {
            // Level 10 gives 67 + 9 * 17 = 220, the same base the curve starts from, so HP has no
            // jump between levels 10 and 11.
            return 67 + (level - 1) * 17;
        }
        // Past level 10: 220 plus a steeper power curve
        double hp = 220.0 + Math.pow(level - 10, 1.75) * 12.0;
        // The result is truncated. For example, level 20 gives 220 + 10^1.75 * 12 ≈ 894.8,
        // returned as 894.
        return (int) hp;
    }

    // ===================== MANA CALCULATION =====================

    /**
     * Base max mana for a level, before class multipliers.
     *
     * Formula: 100 + 40 * (level - 1)^1.8
     */
    public static int calculateMaxMana(int level) {
        // Level 1 gives exactly 100 and level 2 gives 140. Level 11 gives about 2623.8, truncated
        // to 2623.
        double mana = 100.0 + Math.pow(level - 1, 1.8) * 40.0;
        return (int) mana;
    }
}

/*
 * Per-player RPG state: level and XP, max HP, mana and rage pools, five core stats with separate
 * equipment bonus values, race and class choice, and a skin id.
 */
package com.draririo.woc.rpg;

public interface IRPGCapability {
    int getLevel();
    void setLevel(int level);

    int getXP();
    void setXP(int xp);
    void addXP(int amount);

    int getMaxHp();
    /**
     * CustomInventory.recalculateBonuses passes class-scaled base HP plus 18 per point of bonus
     * stamina.
     */
    void setMaxHp(int hp);

    int getMana();
    void setMana(int mana);
    int getMaxMana();
    void setMaxMana(int maxMana);
    void addMana(int amount);
    void consumeMana(int amount);

    int getRage();
    void setRage(int rage);
    int getMaxRage();
    void setMaxRage(int maxRage);
    void addRage(int amount);
    void consumeRage(int amount);

    int getStrength();
    int getAgility();
    int getStamina();
    int getIntellect();
    int getSpirit();
    int getBonusStrength();
    int getBonusAgility();
    int getBonusStamina();
    int getBonusIntellect();
    int getBonusSpirit();
    /**
     * recalculateBonuses sets all five each time with the full equipment totals, replacing earlier
     * values instead of adding to them.
     */
    void setBonusStrength(int val);
    void setBonusAgility(int val);
    void setBonusStamina(int val);
    void setBonusIntellect(int val);
    void setBonusSpirit(int val);
    int getCritChance();
    int getXPForNextLevel();

    int getRace();
    void setRace(int race);
    int getCharacterClass();
    void setCharacterClass(int charClass);
    boolean hasChosenRaceClass();
    void setChosenRaceClass(boolean chosen);

    int getSkinId();
    void setSkinId(int skinId);
}

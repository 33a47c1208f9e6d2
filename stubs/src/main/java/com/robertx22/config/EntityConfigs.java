// Stand-in for Mine and Slash's EntityConfigs (other mod, not available here): only the members this mod uses, with plain behaviour.
package com.robertx22.config;

public class EntityConfigs {
    /** Per-entity multipliers (damage, health). */
    public static class EntityConfig {
        public final float dmgMulti;
        public final float hpMulti;

        public EntityConfig(float dmgMulti, float hpMulti) {
            this.dmgMulti = dmgMulti;
            this.hpMulti = hpMulti;
        }
    }
}

// Stand-in for Epic Fight's Animations (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.gamedata;

import maninthehouse.epicfight.animation.types.StaticAnimation;

/**
 * Holds twelve living-motion animations and two hit animations as shared constants, each made once
 * when the class loads and known here only by its path.
 */
public class Animations {
    public static final StaticAnimation BIPED_IDLE = new StaticAnimation("biped/living/idle");
    public static final StaticAnimation BIPED_WALK = new StaticAnimation("biped/living/walk");
    public static final StaticAnimation BIPED_RUN = new StaticAnimation("biped/living/run");
    public static final StaticAnimation BIPED_SNEAK = new StaticAnimation("biped/living/sneak");
    public static final StaticAnimation BIPED_SWIM = new StaticAnimation("biped/living/swim");
    public static final StaticAnimation BIPED_FLOAT = new StaticAnimation("biped/living/float");
    public static final StaticAnimation BIPED_FALL = new StaticAnimation("biped/living/fall");
    public static final StaticAnimation BIPED_FLYING = new StaticAnimation("biped/living/fly");
    public static final StaticAnimation BIPED_JUMP = new StaticAnimation("biped/living/jump");
    public static final StaticAnimation BIPED_MOUNT = new StaticAnimation("biped/living/mount");
    public static final StaticAnimation BIPED_DEATH = new StaticAnimation("biped/living/death");
    public static final StaticAnimation BIPED_KNEEL = new StaticAnimation("biped/living/kneel");
    public static final StaticAnimation BIPED_HIT_SHORT = new StaticAnimation("biped/combat/hit_short");
    public static final StaticAnimation BIPED_HIT_LONG = new StaticAnimation("biped/combat/hit_long");
}

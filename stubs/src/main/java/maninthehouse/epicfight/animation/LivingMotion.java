// Stand-in for Epic Fight's LivingMotion (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.animation;

public enum LivingMotion { IDLE, WALKING, RUNNING, SNEAKING, SWIMMING, FLOATING, FALL, FLYING, JUMPING, MOUNT, DEATH, KNEELING }

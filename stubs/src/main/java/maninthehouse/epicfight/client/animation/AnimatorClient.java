// Stand-in for Epic Fight's AnimatorClient (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.client.animation;

import java.util.EnumMap;
import java.util.Map;

import maninthehouse.epicfight.animation.LivingMotion;
import maninthehouse.epicfight.animation.types.StaticAnimation;

/** Keeps which animation plays for each living motion (read by tests; nothing is played). */
public class AnimatorClient {
    public final Map<LivingMotion, StaticAnimation> livingAnimations = new EnumMap<>(LivingMotion.class);

    public void addLivingAnimation(LivingMotion motion, StaticAnimation animation) {
        livingAnimations.put(motion, animation);
    }
}

// Stand-in for Epic Fight's StaticAnimation (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.animation.types;

/** An animation known by its path; nothing is played here. */
public class StaticAnimation {
    public final String path;

    public StaticAnimation(String path) { this.path = path; }

    @Override
    public String toString() { return path; }
}

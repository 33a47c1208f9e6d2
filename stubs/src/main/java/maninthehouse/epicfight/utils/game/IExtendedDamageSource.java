// Stand-in for Epic Fight's IExtendedDamageSource (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.utils.game;

public interface IExtendedDamageSource {
    enum StunType { SHORT, LONG }
}

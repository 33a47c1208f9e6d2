// Stand-in for Epic Fight's Models (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.gamedata;

import maninthehouse.epicfight.model.Model;

/** A set of models of one kind (client or logic side). */
public class Models<T extends Model> {
    public final T ENTITY_BIPED;

    public Models(T biped) { this.ENTITY_BIPED = biped; }
}

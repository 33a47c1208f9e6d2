// Stand-in for Epic Fight's Model (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.model;

/** A model known by its name; nothing is loaded or drawn here. */
public class Model {
    public final String name;

    public Model(String name) { this.name = name; }
}

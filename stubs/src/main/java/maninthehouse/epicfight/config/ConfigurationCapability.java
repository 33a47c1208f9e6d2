// Stand-in for Epic Fight's ConfigurationCapability (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.config;

import maninthehouse.epicfight.capabilities.item.CapabilityItem;

public class ConfigurationCapability {
    public enum WeaponType {
        SWORD, GREATSWORD;

        /** A new weapon capability of this type. */
        public CapabilityItem get() { return new CapabilityItem(this); }
    }
}

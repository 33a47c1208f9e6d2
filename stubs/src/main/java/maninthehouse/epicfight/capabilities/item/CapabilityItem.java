// Stand-in for Epic Fight's CapabilityItem (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.capabilities.item;

import maninthehouse.epicfight.config.ConfigurationCapability;

/** Epic Fight's weapon behaviour for an item: here just its weapon type. */
public class CapabilityItem {
    public final ConfigurationCapability.WeaponType weaponType;

    public CapabilityItem(ConfigurationCapability.WeaponType weaponType) { this.weaponType = weaponType; }
}

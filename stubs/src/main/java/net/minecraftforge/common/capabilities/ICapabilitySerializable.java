// Stand-in for Forge's ICapabilitySerializable (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraftforge.common.util.INBTSerializable;

/** A provider whose data is saved with its owner under the key it was attached with. */
public interface ICapabilitySerializable<T extends NBTBase> extends ICapabilityProvider, INBTSerializable<T> {
}

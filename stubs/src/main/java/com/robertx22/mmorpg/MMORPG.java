// Stand-in for Mine and Slash's mod class (other mod, not available here): only what this mod relies on, with plain behaviour.
package com.robertx22.mmorpg;

import com.robertx22.uncommon.capability.EntityData;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = "mmorpg")
public class MMORPG {
    private static final ResourceLocation ENTITY_DATA = new ResourceLocation("mmorpg", "entity_data");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        CapabilityManager.INSTANCE.register(EntityData.UnitData.class, new Capability.IStorage<EntityData.UnitData>() {
            @Override
            public NBTBase writeNBT(Capability<EntityData.UnitData> capability, EntityData.UnitData instance, EnumFacing side) {
                return instance.toNBT();
            }

            @Override
            public void readNBT(Capability<EntityData.UnitData> capability, EntityData.UnitData instance, EnumFacing side, NBTBase nbt) {
                if (nbt instanceof NBTTagCompound) instance.fromNBT((NBTTagCompound) nbt);
            }
        }, EntityData.DefaultImpl::new);
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Every living entity gets Mine and Slash's unit data. */
    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof EntityLivingBase) {
            event.addCapability(ENTITY_DATA, new EntityData.Provider());
        }
    }
}

/*
 * Registers the mod's only entity, the boss mob, with Forge. It first makes sure the items exist,
 * then registers the entity under an id taken from a counter. It then adds a spawn egg under the
 * same resource id and adds natural spawns in five fixed biomes with weight 1 and groups of
 * exactly one.
 */
package com.draririo.woc;

import com.draririo.woc.entity.EntityLichKing;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Biomes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/**
 * Регистрация всех сущностей мода.
 */
public class ModEntities {

    /**
     * Counter for registerModEntity ids. It is only ever incremented, so the first registration
     * gets 0 and any later one would get the next number.
     */
    private static int nextId = 0;

    /** Зарегистрировать все мобы */
    public static void registerEntities() {
        // Items are initialised here only while the frostmourne field is still null, so a second
        // call, or a call after ModItems.init, leaves the items untouched.
        if (ModItems.frostmourne == null) ModItems.init();

        // ============================================================
        // Король-Лич — босс
        // range=80, updateFreq=1, sendsVelocityUpdates=true
        // ============================================================
        EntityRegistry.registerModEntity(
                new ResourceLocation("woc", "lich_king"),
                EntityLichKing.class,
                "lich_king",
                nextId++,
                WOCMod.instance,
                80, 1, true
        );
        // Яйцо спавна — тёмно-синий / ледяной голубой
        EntityRegistry.registerEgg(
                new ResourceLocation("woc", "lich_king"),
                0x1A1A2E, 0x00BFFF
        );
        // Спавн в снежных биомах
        EntityRegistry.addSpawn(EntityLichKing.class, 1, 1, 1,
                EnumCreatureType.MONSTER,
                new Biome[]{Biomes.field_76774_n, Biomes.field_76775_o, Biomes.field_76776_l,
                Biomes.field_76777_m, Biomes.field_150584_S});
    }
}

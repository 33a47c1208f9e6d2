// Stand-in for FML's EntityRegistry (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/**
 * Keeps mod entities, egg colours and natural spawns only in static collections for the host; no
 * biome or game registry changes.
 */
public class EntityRegistry {
    /** A mod entity: its class, name, id and tracking settings. */
    public static final class EntityEntry {
        public final ResourceLocation name; public final Class<? extends Entity> cls; public final String entityName;
        public final int id; public final Object mod; public final int trackingRange, updateFrequency; public final boolean velocityUpdates;
        public int[] eggColors;
        EntityEntry(ResourceLocation name, Class<? extends Entity> cls, String entityName, int id, Object mod, int range, int freq, boolean vel) {
            this.name = name; this.cls = cls; this.entityName = entityName; this.id = id; this.mod = mod;
            this.trackingRange = range; this.updateFrequency = freq; this.velocityUpdates = vel;
        }
    }

    /** A natural spawn entry: class, weight, group size, creature type and biomes. */
    public static final class SpawnEntry {
        public final Class<? extends EntityLiving> cls; public final int weight, min, max;
        public final EnumCreatureType type; public final List<Biome> biomes;
        SpawnEntry(Class<? extends EntityLiving> cls, int weight, int min, int max, EnumCreatureType type, List<Biome> biomes) {
            this.cls = cls; this.weight = weight; this.min = min; this.max = max; this.type = type; this.biomes = biomes;
        }
    }

    /** Host reads these (spawn eggs, natural spawns). */
    public static final Map<ResourceLocation, EntityEntry> ENTITIES = new LinkedHashMap<>();
    public static final List<SpawnEntry> SPAWNS = new ArrayList<>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName,
                                         int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (ENTITIES.containsKey(registryName)) throw new IllegalArgumentException("Entity " + registryName + " is already registered");
        ENTITIES.put(registryName, new EntityEntry(registryName, entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates));
    }

    public static void registerEgg(ResourceLocation name, int primaryColor, int secondaryColor) {
        EntityEntry e = ENTITIES.get(name);
        // An unknown name throws here; FML instead logs a warning and skips the egg.
        if (e == null) throw new IllegalArgumentException("No entity " + name + " for a spawn egg");
        e.eggColors = new int[] { primaryColor, secondaryColor };
    }

    public static void addSpawn(Class<? extends EntityLiving> entityClass, int weightedProb, int min, int max,
                                EnumCreatureType typeOfCreature, Biome... biomes) {
        // Only appended here; FML adds it to each biome's spawn list, updating any entry already
        // there for the same class.
        SPAWNS.add(new SpawnEntry(entityClass, weightedProb, min, max, typeOfCreature, new ArrayList<>(Arrays.asList(biomes))));
    }

    /** Host: forgets everything (a new start in the same JVM). */
    public static void reset() { ENTITIES.clear(); SPAWNS.clear(); }
}

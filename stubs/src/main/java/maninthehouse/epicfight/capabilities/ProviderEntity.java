// Stand-in for Epic Fight's ProviderEntity (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

/** Makes Epic Fight's data for entities: one supplier per entity class (read by other mods by reflection). */
public class ProviderEntity {
    private static final Map<Class<? extends Entity>, Supplier<?>> CAPABILITY_BY_TYPE = new HashMap<>();
    private static final Map<Entity, BipedMobData<?>> DATA = new WeakHashMap<>();

    /** Internal: on joining a world, the entity whose class has a supplier gets its data (once). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void onJoinWorld(Entity entity) {
        Supplier<?> supplier = CAPABILITY_BY_TYPE.get(entity.getClass());
        if (supplier == null || DATA.containsKey(entity) || !(entity instanceof EntityLivingBase)) return;
        Object made = supplier.get();
        if (!(made instanceof BipedMobData)) return;
        BipedMobData data = (BipedMobData) made;
        DATA.put(entity, data);
        data.onEntityJoinWorld((EntityLivingBase) entity);
        data.postInit();
    }

    /** Internal: motion update for each live data on one side. */
    public static void updateAll(boolean remote) {
        List<Map.Entry<Entity, BipedMobData<?>>> entries = new ArrayList<>(DATA.entrySet());
        for (Map.Entry<Entity, BipedMobData<?>> en : entries) {
            Entity e = en.getKey();
            if (e == null || e.field_70128_L || e.field_70170_p == null || e.field_70170_p.field_72995_K != remote) continue;
            en.getValue().updateMotion();
        }
    }

    /** Internal: the data made for an entity, or null. */
    public static BipedMobData<?> getData(Entity entity) { return DATA.get(entity); }
}

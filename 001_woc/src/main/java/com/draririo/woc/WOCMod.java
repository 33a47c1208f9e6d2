/*
 * Main mod class that wires the mod into Forge's lifecycle: preInit loads configuration and sets
 * up capabilities, networking, registries and event listeners; init registers entities, spawn
 * rules and four world generators and subscribes this instance to the event bus; postInit adds the
 * integration hooks; serverStarting adds the command. Once subscribed, the instance keeps a set of
 * player UUIDs that have been handled by the village teleport. The set is read from and written to
 * dimension 0's world info, and the server tick handler consults it so a player who has chosen a
 * race and class is moved only once.
 */
package com.draririo.woc;

import com.draririo.woc.client.TextureRegistration;
import com.draririo.woc.commands.WOCCommand;
import com.draririo.woc.common.CommonProxy;
import com.draririo.woc.economy.MerchantNetwork;
import com.draririo.woc.entity.EntityHumanQuestGiver;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcQuestGiver;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;
import com.draririo.woc.events.LichKingEpicFightIntegration;
import com.draririo.woc.mineandslash.MineAndSlashCompat;
import com.draririo.woc.rpg.CustomItemRegistry;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.QuestPersistenceHandler;
import com.draririo.woc.rpg.QuestSystem;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.RPGNetwork;
import com.draririo.woc.rpg.SpellRegistry;
import com.draririo.woc.world.VillagerReplacement;
import com.draririo.woc.world.WorldGenFrostAltar;
import com.draririo.woc.world.WorldGenHumanVillage;
import com.draririo.woc.world.WorldGenLightChapel;
import com.draririo.woc.world.WorldGenOrcVillage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = "woc", name = "WOC - World of Craft",
     version = "1.0.1", acceptedMinecraftVersions = "[1.0.0,)")
public class WOCMod {

    /**
     * FML fills this with the single mod instance for id woc; it is also passed as the mod object
     * when entities are registered.
     */
    @Mod.Instance("woc")
    public static WOCMod instance;

    /**
     * FML assigns ClientProxy on the client and CommonProxy on a dedicated server, so
     * side-specific setup goes through these proxy calls.
     */
    @SidedProxy(
        clientSide = "com.draririo.woc.client.ClientProxy",
        serverSide = "com.draririo.woc.common.CommonProxy"
    )
    public static CommonProxy proxy;

    /**
     * Network IDs for mod entities are taken from this counter in registration order, so lich_king
     * gets 0, tirion 1, up to human_quest_giver 5; reordering registerEntities changes every ID
     * after the moved entry.
     */
    private static int nextEntityId = 0;

    /**
     * Counts END-phase server ticks so that the per-player work in onServerTick runs only on every
     * second tick.
     */
    private int syncTimer = 0;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The proxy's preInit runs before the config and every other setup step in this method.
        proxy.preInit(event);

        // Cargar la configuracion del mod
        WOCConfig.init(event.getModConfigurationDirectory());

        // Registrar el manejador de texturas
        MinecraftForge.EVENT_BUS.register(TextureRegistration.class);

        LichKingEpicFightIntegration.registerCapability();
        MinecraftForge.EVENT_BUS.register(EntityLichKing.class);

        // Registrar Mine & Slash compat listeners
        MinecraftForge.EVENT_BUS.register(MineAndSlashCompat.EventHandler.class);

        RPGCapability.register();
        RPGNetwork.init();
        SpellRegistry.init();
        CustomItemRegistry.init();
        MerchantNetwork.init();
        MinecraftForge.EVENT_BUS.register(QuestSystem.class);
        MinecraftForge.EVENT_BUS.register(new QuestPersistenceHandler());
        MinecraftForge.EVENT_BUS.register(VillagerReplacement.class);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
        proxy.registerRenderers();
        registerEntities();
        // Subscribing the instance activates onWorldSave, onWorldLoad and onServerTick; until this
        // point they receive no events.
        MinecraftForge.EVENT_BUS.register(this);

        // Generadores de estructuras
        GameRegistry.registerWorldGenerator(new WorldGenFrostAltar(), 100);
        // All four structure generators use weight 100, so none is given priority over another.
        GameRegistry.registerWorldGenerator(new WorldGenLightChapel(), 100);
        GameRegistry.registerWorldGenerator(new WorldGenOrcVillage(), 100);
        GameRegistry.registerWorldGenerator(new WorldGenHumanVillage(), 100);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
        LichKingEpicFightIntegration.registerRenderer();

        // Registrar integracion con Mine & Slash
        MineAndSlashCompat.registerItems();
        MineAndSlashCompat.registerLichKingConfig();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new WOCCommand());
    }

    // ── Teletransporte para jugadores con raza ya asignada ──
    // Jugadores ya teletransportados (se guarda en los datos del mundo)
    private Set<UUID> teleportedPlayers = new HashSet<>();

    /**
     * Writes the whole teleportedPlayers set as a list of UUID compounds under "woc_teleported",
     * replacing that key each save; an empty set writes an empty list. Only dimension 0 is
     * handled, and worlds where field_72995_K is true are skipped.
     */
    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event) {
        if (event.getWorld() == null || event.getWorld().field_72995_K) return;
        if (event.getWorld().field_73011_w.getDimension() != 0) return;

        net.minecraft.world.storage.WorldInfo info = event.getWorld().func_72912_H();
        // The existing dimension data is reused so that its other keys survive; a fresh compound
        // is made only when none exists yet.
        net.minecraft.nbt.NBTTagCompound modData = info.getDimensionData(0);
        if (modData == null) modData = new net.minecraft.nbt.NBTTagCompound();

        net.minecraft.nbt.NBTTagList list = new net.minecraft.nbt.NBTTagList();
        for (UUID uuid : teleportedPlayers) {
            net.minecraft.nbt.NBTTagCompound entry = new net.minecraft.nbt.NBTTagCompound();
            entry.func_186854_a("UUID", uuid);
            list.func_74742_a(entry);
        }
        modData.func_74782_a("woc_teleported", list);
        info.setDimensionData(0, modData);
    }

    /**
     * Mirror of onWorldSave: for dimension 0 it rebuilds teleportedPlayers from the
     * "woc_teleported" list, leaving the set empty if the key is absent.
     */
    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event) {
        if (event.getWorld() == null || event.getWorld().field_72995_K) return;
        if (event.getWorld().field_73011_w.getDimension() != 0) return;

        // The set belongs to the world: one opened later in the same session starts from its own.
        teleportedPlayers.clear();
        net.minecraft.world.storage.WorldInfo info = event.getWorld().func_72912_H();
        net.minecraft.nbt.NBTTagCompound modData = info.getDimensionData(0);
        if (modData != null && modData.func_74764_b("woc_teleported")) {
            // 10 is the NBT compound tag type, matching the per-UUID compounds written by
            // onWorldSave.
            net.minecraft.nbt.NBTTagList list = modData.func_150295_c("woc_teleported", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                net.minecraft.nbt.NBTTagCompound entry = list.func_150305_b(i);
                // Entries without a UUID are skipped.
                if (entry.func_186855_b("UUID")) {
                    teleportedPlayers.add(entry.func_186857_a("UUID"));
                }
            }
        }
    }

    /**
     * Only the END phase counts. Trace: syncTimer 0 becomes 1 and the method returns; the next
     * call makes it 2, resets it to 0 and runs the loop, so the work happens every second tick.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        syncTimer++;
        if (syncTimer < 2) return;
        syncTimer = 0;

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // The server or its player list can be unavailable, in which case the whole pass is
        // skipped until a later tick.
        if (server == null || server.func_184103_al() == null) return;

        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            // RPG data is synced to each online player on every pass, before and independently of
            // the teleport checks below.
            RPGNetwork.syncToClient(player);

            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            // Players without the capability, without a chosen race and class, or already recorded
            // are skipped for the teleport only.
            if (rpg == null || !rpg.hasChosenRaceClass() || teleportedPlayers.contains(player.func_110124_au())) continue;

            // The UUID is recorded before the faction check and the village search, so a race with
            // no Horde or Alliance faction, or a failed search, still counts as handled and the
            // player is never retried.
            teleportedPlayers.add(player.func_110124_au());

            int faction = RPGClasses.getFactionForRace(rpg.getRace());
            if (faction != RPGClasses.FACTION_HORDE && faction != RPGClasses.FACTION_ALLIANCE) continue;

            // The search starts from the player's current position in the world the player is in
            // at that moment.
            BlockPos village = findNearestVillage(player.field_70170_p, player.func_180425_c());
            if (village != null) {
                // The player is placed at the horizontal center of the village's center block
                // (+0.5 on x and z) and two blocks above its y.
                player.func_70634_a(village.func_177958_n() + 0.5, village.func_177956_o() + 2, village.func_177952_p() + 0.5);
                String msg = (faction == RPGClasses.FACTION_HORDE)
                    ? "\u00A7aHas sido llevado a una aldea orca."
                    : "\u00A7aHas sido llevado a una aldea humana.";
                player.func_145747_a(new net.minecraft.util.text.TextComponentString(msg));
            } else {
                player.func_145747_a(new net.minecraft.util.text.TextComponentString(
                    "\u00A7eNo se encontro una aldea cercana. Explora para encontrar una."));
            }
        }
    }

    /**
     * Searches the world's VillageCollection with radii 100, 600, 1100 and so on up to 4600, ten
     * tries in all, returning the center of the first village found; no collection, no match or
     * any exception gives null.
     */
    private BlockPos findNearestVillage(World world, BlockPos pos) {
        try {
            net.minecraft.village.VillageCollection vc = world.func_175714_ae();
            if (vc == null) return null;
            for (int radius = 100; radius <= 5000; radius += 500) {
                net.minecraft.village.Village nearest = vc.func_176056_a(pos, radius);
                if (nearest != null) return nearest.func_180608_a();
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Each entity uses tracking range 80, update frequency 1 and velocity updates enabled, and
     * each gets a spawn egg with two colors under the same resource location.
     */
    private void registerEntities() {
        EntityRegistry.registerModEntity(
            new ResourceLocation("woc", "lich_king"),
            EntityLichKing.class, "lich_king", nextEntityId++,
            this, 80, 1, true);
        EntityRegistry.registerEgg(new ResourceLocation("woc", "lich_king"), 0x1A1A2E, 0x00BFFF);

        EntityRegistry.registerModEntity(
            new ResourceLocation("woc", "tirion"),
            EntityTirion.class, "tirion", nextEntityId++,
            this, 80, 1, true);
        EntityRegistry.registerEgg(new ResourceLocation("woc", "tirion"), 0xFFD700, 0xFFFFFF);

        EntityRegistry.registerModEntity(
            new ResourceLocation("woc", "orc_villager"),
            EntityOrcVillager.class, "orc_villager", nextEntityId++,
            this, 80, 1, true);
        EntityRegistry.registerEgg(new ResourceLocation("woc", "orc_villager"), 0x556B2F, 0x8B4513);

        EntityRegistry.registerModEntity(
            new ResourceLocation("woc", "orc_quest_giver"),
            EntityOrcQuestGiver.class, "orc_quest_giver", nextEntityId++,
            this, 80, 1, true);
        EntityRegistry.registerEgg(new ResourceLocation("woc", "orc_quest_giver"), 0x8B4513, 0xFFD700);

        EntityRegistry.registerModEntity(
            new ResourceLocation("woc", "human_villager"),
            EntityHumanVillager.class, "human_villager", nextEntityId++,
            this, 80, 1, true);
        EntityRegistry.registerEgg(new ResourceLocation("woc", "human_villager"), 0x99AABB, 0xFFAA00);

        EntityRegistry.registerModEntity(
            new ResourceLocation("woc", "human_quest_giver"),
            EntityHumanQuestGiver.class, "human_quest_giver", nextEntityId++,
            this, 80, 1, true);
        EntityRegistry.registerEgg(new ResourceLocation("woc", "human_quest_giver"), 0xFFD700, 0xFFFFFF);

        // The Lich King spawns as a MONSTER with weight 1 and groups of exactly one in five
        // biomes; Tirion spawns likewise with weight 1 and groups of one, but as a CREATURE in two
        // biomes.
        EntityRegistry.addSpawn(EntityLichKing.class, 1, 1, 1,
            EnumCreatureType.MONSTER,
            Biomes.field_76774_n, Biomes.field_76775_o, Biomes.field_76776_l,
            Biomes.field_76777_m, Biomes.field_150584_S);
        EntityRegistry.addSpawn(EntityTirion.class, 1, 1, 1,
            EnumCreatureType.CREATURE,
            Biomes.field_76774_n, Biomes.field_76770_e);
    }
}

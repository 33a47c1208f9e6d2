// Stand-in host: starts the game around a @Mod (loader, server, client, loopback network, player actions) and the start command.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The stand-in game. start() loads the mods (stand-in mods first), starts the server on worldDir
 * and, unless dedicated, a client; login() joins a player (the first one in single player is the
 * client's own player); tick() runs one game tick; stop() logs everyone out and saves.
 * One host runs at a time; start() resets the stand-ins' global state.
 */
public final class Host {
    /** Stand-in mod ids the loader knows, with their @Mod classes. */
    public static String modClassFor(String modid) {
        switch (modid) {
            case "epicfight": return "maninthehouse.epicfight.main.EpicFightMod";
            case "mmorpg": return "com.robertx22.mmorpg.MMORPG";
            default: throw new IllegalArgumentException("Unknown stand-in mod: " + modid);
        }
    }

    public final File worldDir;
    public final boolean dedicated;
    private final ModLoader loader;
    private MinecraftServer server;
    private final Minecraft mc;
    private EntityPlayerMP localPlayer;
    private WorldClient clientWorld;
    private EntityTracker tracker;
    private boolean stopped;

    private Host(File worldDir, boolean dedicated, List<String> modClasses) {
        this.worldDir = worldDir;
        this.dedicated = dedicated;
        resetGlobals();
        Side side = dedicated ? Side.SERVER : Side.CLIENT;
        FMLCommonHandler fml = FMLCommonHandler.instance();
        fml.side = side;
        fml.effectiveSide = side;
        fml.server = null;
        if (dedicated) {
            Minecraft.reset();
            mc = null;
        } else {
            mc = Minecraft.createClient();
        }
        loader = new ModLoader(modClasses, side);
        loader.construct();
        File configDir = new File(worldDir, "config");
        configDir.mkdirs();
        loader.preInit(configDir);
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, new ForgeRegistry<>("block", Block.REGISTRY, Block::getRegistryName)));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, new ForgeRegistry<>("item", Item.REGISTRY, Item::getRegistryName)));
        if (mc != null) mc.postModelAndTextureEvents();
        loader.init();
        if (mc != null) mc.buildRenderers();
        loader.postInit();
        fml.effectiveSide = Side.SERVER;
        server = new MinecraftServer(worldDir, dedicated);
        fml.server = server;
        server.loadWorlds();
        loader.serverStarting(server);
    }

    private static void resetGlobals() {
        MinecraftForge.EVENT_BUS.reset();
        Loader.reset();
        CapabilityManager.INSTANCE.reset();
        NetworkRegistry.INSTANCE.reset();
        GameRegistry.reset();
        EntityRegistry.reset();
        Loopback.reset();
    }

    /**
     * Loads the stand-in mods named in extraModIds ("epicfight", "mmorpg") and then the @Mod class,
     * and starts the game on worldDir (dedicated: server only, CommonProxy).
     */
    public static Host start(String modClass, File worldDir, boolean dedicated, String... extraModIds) {
        List<String> classes = new ArrayList<>();
        for (String id : extraModIds) classes.add(modClassFor(id.trim()));
        classes.add(modClass);
        return new Host(worldDir, dedicated, classes);
    }

    public MinecraftServer server() { return server; }

    public WorldServer world() { return server.func_71218_a(0); }

    /** The client (null on a dedicated server). */
    public Minecraft client() { return mc; }

    /** The client's own player (null when none is in a world). */
    public EntityPlayerSP clientPlayer() { return mc == null ? null : mc.field_71439_g; }

    public WorldClient clientWorld() { return clientWorld; }

    /** The client world's copy of a server entity (null if none yet: copies appear at the next tick). */
    public Entity clientCopyOf(Entity serverEntity) { return tracker == null ? null : tracker.clientCopyOf(serverEntity); }

    /** Messages sent to a player who has no client here: kept, not handled (rebuilt, oldest first). */
    public List<IMessage> keptMessages(EntityPlayerMP player) { return Loopback.keptFor(player.func_110124_au()); }

    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A player joins (UUID from the name). In single player the first player to join while no
     * client player exists is the client's own: an EntityPlayerSP with the same UUID and name
     * joins the client world.
     */
    public EntityPlayerMP login(String name, boolean op) {
        boolean own = mc != null && localPlayer == null;
        UUID id = offlineUUID(name);
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        EntityPlayerMP player = server.func_184103_al().login(id, name, op, own);
        if (own) {
            localPlayer = player;
            clientWorld = new WorldClient(player.field_70170_p);
            tracker = new EntityTracker(player.field_70170_p, clientWorld);
            joinClient(player);
        }
        return player;
    }

    private void joinClient(EntityPlayerMP player) {
        EntityPlayerSP sp = new EntityPlayerSP(clientWorld, player.func_110124_au(), player.func_70005_c_());
        sp.func_145769_d(player.func_145782_y());
        sp.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        mc.setWorldAndPlayer(clientWorld, sp);
    }

    /** The player leaves (saved); the client's own player also leaves the client world. */
    public void logout(EntityPlayerMP player) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        server.func_184103_al().logout(player);
        if (player == localPlayer) leaveClient();
    }

    private void leaveClient() {
        localPlayer = null;
        if (mc == null) return;
        if (mc.field_71462_r != null) mc.func_147108_a(null);
        if (tracker != null) tracker.clear();
        mc.setWorldAndPlayer(null, null);
        tracker = null;
        clientWorld = null;
    }

    /** Respawn after death: a new player object (PlayerEvent.Clone, PlayerRespawnEvent). */
    public EntityPlayerMP respawn(EntityPlayerMP player) { return respawn(player, false); }

    /** endConquered: leaving the End (everything kept) instead of a death respawn. */
    public EntityPlayerMP respawn(EntityPlayerMP player, boolean endConquered) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        EntityPlayerMP neu = server.func_184103_al().respawn(player, endConquered);
        if (player == localPlayer) {
            localPlayer = neu;
            joinClient(neu);
        }
        return neu;
    }

    /** What the player types: "/..." runs a command as that player, anything else is chat to everyone. */
    public void chat(EntityPlayerMP player, String line) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        if (line.startsWith("/")) {
            server.func_71187_D().func_71556_a(player, line);
        } else {
            TextComponentString msg = new TextComponentString("<" + player.func_70005_c_() + "> " + line);
            for (EntityPlayerMP p : new ArrayList<>(server.func_184103_al().func_181057_v())) p.func_145747_a(msg);
        }
    }

    /**
     * One game tick: client->server messages, the server tick, the entity tracker to the client
     * world, server->client messages, the client tick and a rendered frame.
     */
    public void tick() {
        if (stopped) throw new IllegalStateException("The host has stopped");
        FMLCommonHandler fml = FMLCommonHandler.instance();
        fml.effectiveSide = Side.SERVER;
        Loopback.pumpServer(server);
        server.tick();
        if (mc != null) {
            fml.effectiveSide = Side.CLIENT;
            if (tracker != null) tracker.update(localPlayer, mc.field_71439_g);
            Loopback.pumpClient();
            mc.runTick();
            mc.renderFrame();
        }
        fml.effectiveSide = dedicated ? Side.SERVER : Side.CLIENT;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** Logs every player out (saved), saves the worlds and level.dat; the server stops. */
    public void stop() {
        if (stopped) return;
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        for (EntityPlayerMP p : new ArrayList<>(server.func_184103_al().func_181057_v())) logout(p);
        server.stop();
        stopped = true;
        FMLCommonHandler.instance().server = null;
    }

    /** Single player: stop(), then the world in otherDir opens in the same session (same mods and client). */
    public void openWorld(File otherDir) {
        stop();
        server = new MinecraftServer(otherDir, dedicated);
        FMLCommonHandler.instance().server = server;
        server.loadWorlds();
        loader.serverStarting(server);
        stopped = false;
    }

    // ---- player actions (server side) ----

    /** Right-click on a block: the block's onBlockActivated. */
    public boolean rightClickBlock(EntityPlayerMP player, BlockPos pos, EnumHand hand, EnumFacing face) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        IBlockState state = player.field_70170_p.func_180495_p(pos);
        return state.func_177230_c().func_180639_a(player.field_70170_p, pos, state, player, hand, face, 0.5F, 0.5F, 0.5F);
    }

    public boolean rightClickBlock(EntityPlayerMP player, BlockPos pos) {
        return rightClickBlock(player, pos, EnumHand.MAIN_HAND, EnumFacing.UP);
    }

    /** Right-click on an entity: its processInteract (through processInitialInteract). */
    public boolean rightClickEntity(EntityPlayerMP player, Entity target, EnumHand hand) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        return target.func_184230_a(player, hand);
    }

    public boolean rightClickEntity(EntityPlayerMP player, Entity target) {
        return rightClickEntity(player, target, EnumHand.MAIN_HAND);
    }

    /**
     * Right-click with the item in a hand: PlayerInteractEvent.RightClickItem (cancelled: FAIL),
     * then the item's onItemRightClick; its result stack goes back into the hand.
     */
    public EnumActionResult rightClickItem(EntityPlayerMP player, EnumHand hand) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return EnumActionResult.FAIL;
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        ActionResult<ItemStack> r = stack.func_77973_b().func_77659_a(player.field_70170_p, player, hand);
        if (r.getResult() != null && r.getResult() != stack) player.func_184611_a(hand, r.getResult());
        return r.getType();
    }

    public EnumActionResult rightClickItem(EntityPlayerMP player) {
        return rightClickItem(player, EnumHand.MAIN_HAND);
    }

    /**
     * Attack with the main hand: the held item's onLeftClickEntity (true cancels), then
     * attackEntityFrom with player damage (the attack-damage attribute), then hitEntity on success.
     */
    public boolean attack(EntityPlayerMP player, Entity target) { return attack(player, target, 0); }

    /** The same attack made with a looting level (as from an enchanted weapon): a kill drops with it. */
    public boolean attack(EntityPlayerMP player, Entity target, int looting) {
        FMLCommonHandler.instance().effectiveSide = Side.SERVER;
        ItemStack stack = player.func_184614_ca();
        if (!stack.func_190926_b() && stack.func_77973_b().onLeftClickEntity(stack, player, target)) return false;
        IAttributeInstance attr = player.func_110148_a(SharedMonsterAttributes.field_111264_e);
        float damage = attr == null ? 1.0F : (float) attr.func_111126_e();
        player.lootingLevel = looting;
        boolean hit;
        try {
            hit = target.func_70097_a(DamageSource.func_76365_a(player), damage);
        } finally {
            player.lootingLevel = 0;
        }
        if (hit) {
            player.func_130011_c(target);
            if (target instanceof EntityLivingBase && !stack.func_190926_b()) {
                stack.func_77973_b().func_77644_a(stack, (EntityLivingBase) target, player);
            }
        }
        return hit;
    }

    // ---- start command ----

    /**
     * args: <modClass> <worldDir> [--server] [--with epicfight,mmorpg]. Each line of standard
     * input is what the player types in chat; chat sent to the player is printed; the world ticks
     * a second (20 ticks) after each line. At the end of input the player logs out, everything is
     * saved and the server stops.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: <modClass> <worldDir> [--server] [--with epicfight,mmorpg]");
            System.exit(2);
        }
        boolean dedicated = false;
        List<String> extra = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            if (args[i].equals("--server")) dedicated = true;
            else if (args[i].equals("--with") && i + 1 < args.length) {
                for (String s : args[++i].split(",")) if (!s.trim().isEmpty()) extra.add(s.trim());
            } else {
                System.err.println("unknown argument: " + args[i]);
                System.exit(2);
            }
        }
        Host host = start(args[0], new File(args[1]), dedicated, extra.toArray(new String[0]));
        ChatPrinter printer = new ChatPrinter();
        EntityPlayerMP player = host.login("Player", !dedicated);
        host.tick(20);
        printer.print(host, player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            host.chat(player, line.trim());
            printer.print(host, player);
            for (int i = 0; i < 20; i++) {
                host.tick();
                if (!player.func_70089_S() || player.func_110143_aJ() <= 0) {
                    printer.print(host, player);
                    System.out.println("* You died. Respawning.");
                    player = host.respawn(player);
                }
            }
            printer.print(host, player);
        }
        host.stop();
        printer.print(host, player);
    }

    /** Prints the chat lines each player object (server and client side) received since the last call. */
    private static final class ChatPrinter {
        private final Map<EntityPlayer, Integer> printed = new IdentityHashMap<>();

        void print(Host host, EntityPlayerMP player) {
            for (EntityPlayer p : Arrays.asList(player, host.clientPlayer())) {
                if (p == null) continue;
                int from = printed.getOrDefault(p, 0);
                for (int i = from; i < p.chatLog.size(); i++) {
                    System.out.println(p.chatLog.get(i).replaceAll("\u00A7[0-9a-fk-orA-FK-OR]", ""));
                }
                printed.put(p, p.chatLog.size());
            }
        }
    }
}

// Stand-in for Minecraft 1.12.2's Minecraft client (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The game client. One thread: the host calls runTick (game tick) and renderFrame (one drawn frame),
 * and feeds input through pressKey / clickMouse / scrollMouse / moveMouse.
 */
public class Minecraft {
    private static Minecraft instance;

    /** player */
    public EntityPlayerSP field_71439_g;
    /** world */
    public WorldClient field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** gameSettings */
    public final GameSettings field_71474_y = new GameSettings();

    /** displayWidth, displayHeight: window size in pixels (the GUI size is this divided by the GUI scale). */
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    /** Internal: true while the game (not a screen) has the mouse and keyboard. */
    public boolean inGameHasFocus;
    /** Internal: the block/item atlas the texture stitch event fills. */
    public final TextureMap textureMap = new TextureMap();
    /** Internal: the camera angles of the last frame, after CameraSetup handlers. */
    public float cameraYaw;
    public float cameraPitch;
    /** Internal: the HUD parts drawn in the last frame (those whose RenderGameOverlayEvent.Pre was not cancelled). */
    public final List<RenderGameOverlayEvent.ElementType> hudDrawn = new ArrayList<>();

    private final RenderItem renderItem = new RenderItem();
    private final RenderManager renderManager = new RenderManager();
    private final List<Runnable> scheduledTasks = new ArrayList<>();
    private int mouseX;
    private int mouseY;

    /** getMinecraft: the client, or null on a dedicated server. */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Internal: the host builds the client (before loading mods on the client side). */
    public static Minecraft createClient() {
        clearClientRegistries();
        instance = new Minecraft();
        return instance;
    }

    /** Internal: the host drops the client (a dedicated server boot in the same JVM). */
    public static void reset() {
        clearClientRegistries();
        instance = null;
    }

    /** Client-side registries are per game: a new boot in the same JVM starts them empty. */
    private static void clearClientRegistries() {
        KeyBinding.clearAll();
        ClientRegistry.KEY_BINDINGS.clear();
        RenderingRegistry.reset();
        ModelLoader.ITEM_MODELS.clear();
        OBJLoader.INSTANCE.domains.clear();
    }

    /** Internal: the host posts the model and texture registration events (client, after preInit). */
    public void postModelAndTextureEvents() {
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(textureMap));
    }

    /** Internal: builds the entity renderers from RenderingRegistry's factories. */
    public void buildRenderers() {
        RenderingRegistry.loadEntityRenderers(renderManager);
    }

    /** Internal: joins a client world as this player (the player is spawned into it). */
    public void setWorldAndPlayer(WorldClient world, EntityPlayerSP player) {
        if (field_71441_e != null && field_71439_g != null && field_71439_g != player) {
            field_71441_e.removeEntityNow(field_71439_g);
        }
        field_71441_e = world;
        field_71439_g = player;
        if (world != null && player != null && !world.field_72996_f.contains(player)) {
            world.func_72838_d(player);
        }
        if (world != null && field_71462_r == null) {
            func_71381_h();
        }
    }

    /** displayGuiScreen: the old screen is told it closed; the new one is sized and initialised. */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) {
            old.func_146281_b();
        }
        if (screen != null) {
            inGameHasFocus = false;
            setMouseField("isGrabbed", false);
            ScaledResolution sr = new ScaledResolution(this);
            screen.setWorldAndResolution(this, sr.func_78326_a(), sr.func_78328_b());
        } else if (field_71441_e != null) {
            func_71381_h();
        }
    }

    /** setIngameFocus: the game takes the mouse back. */
    public void func_71381_h() {
        inGameHasFocus = true;
        setMouseField("isGrabbed", true);
    }

    /** addScheduledTask: runs at the client's next tick. */
    public void func_152344_a(Runnable task) {
        scheduledTasks.add(task);
    }

    /** getRenderItem */
    public RenderItem func_175599_af() {
        return renderItem;
    }

    /** getRenderManager */
    public RenderManager func_175598_ae() {
        return renderManager;
    }

    /** Internal: one client tick: scheduled tasks, ClientTickEvent START, the client world, ClientTickEvent END. */
    public void runTick() {
        List<Runnable> tasks = new ArrayList<>(scheduledTasks);
        scheduledTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71441_e != null) {
            field_71441_e.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Internal: one frame. Text drawn in it is recorded by the font renderer (cleared first).
     * In a world: CameraSetup, the entities (players through RenderPlayer), the HUD parts with
     * RenderGameOverlayEvent Pre/Post; then the open screen.
     */
    public void renderFrame() {
        float partialTicks = 0.0F;
        field_71466_p.clear();
        net.minecraft.client.gui.Gui.rects.clear();
        hudDrawn.clear();
        renderItem.drawn.clear();
        renderManager.getSkinMap().get("default").drawn.clear();
        for (net.minecraft.client.renderer.entity.RenderPlayer r : renderManager.getSkinMap().values()) r.armourDrawn.clear();
        if (field_71439_g != null && field_71441_e != null) {
            EntityViewRenderEvent.CameraSetup camera =
                    new EntityViewRenderEvent.CameraSetup(field_71439_g, field_71439_g.field_70177_z, field_71439_g.field_70125_A);
            MinecraftForge.EVENT_BUS.post(camera);
            cameraYaw = camera.getYaw();
            cameraPitch = camera.getPitch();
            renderEntities(partialTicks);
            renderOverlay();
        }
        if (field_71462_r != null) {
            field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    @SuppressWarnings("unchecked")
    private void renderEntities(float partialTicks) {
        for (Entity e : new ArrayList<>(field_71441_e.field_72996_f)) {
            if (e == field_71439_g && field_71474_y.field_74320_O == 0) continue;
            if (e instanceof net.minecraft.entity.player.EntityPlayer && !(e instanceof AbstractClientPlayer)) continue;
            Render<Entity> render = (Render<Entity>) (Render<?>) renderManager.getEntityRenderObject(e);
            if (render == null) continue;
            render.func_76986_a(e, e.field_70165_t - field_71439_g.field_70165_t, e.field_70163_u - field_71439_g.field_70163_u,
                    e.field_70161_v - field_71439_g.field_70161_v, e.field_70177_z, partialTicks);
        }
    }

    private void renderOverlay() {
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.ALL))) return;
        for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values()) {
            if (type == RenderGameOverlayEvent.ElementType.ALL) continue;
            if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(type))) {
                hudDrawn.add(type);
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(type));
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
    }

    /**
     * Internal: a key press (LWJGL key code, typed char). With a screen open the screen gets it
     * (Escape closes); otherwise the key bindings on that key count a press and KeyInputEvent is posted.
     */
    public void pressKey(int keyCode, char typedChar) {
        if (field_71462_r != null) {
            try {
                field_71462_r.keyTyped(typedChar, keyCode);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return;
        }
        KeyBinding.press(keyCode);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    /** Internal: a mouse click at GUI coordinates; goes to the open screen's mouseClicked. */
    public void clickMouse(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        if (field_71462_r == null) return;
        try {
            field_71462_r.click(x, y, button);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Internal: one mouse-wheel step (positive = up) handed to the open screen's handleMouseInput. */
    public void scrollMouse(int wheel) {
        if (field_71462_r == null) return;
        setMouseField("event_dwheel", wheel);
        try {
            field_71462_r.func_146274_d();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            setMouseField("event_dwheel", 0);
        }
    }

    /** Internal: moves the cursor to window pixel (x, y), y up as LWJGL counts, kept inside the window as LWJGL keeps it; also the GUI cursor. */
    public void moveMouse(int x, int y) {
        x = Math.max(0, Math.min(field_71443_c - 1, x));
        y = Math.max(0, Math.min(field_71440_d - 1, y));
        setMouseField("x", x);
        setMouseField("y", y);
        ScaledResolution sr = new ScaledResolution(this);
        mouseX = x * sr.func_78326_a() / field_71443_c;
        mouseY = sr.func_78328_b() - y * sr.func_78328_b() / field_71440_d - 1;
    }

    /**
     * LWJGL's Mouse keeps its state in private static fields; without a window the host sets them,
     * including its created and grabbed flags, so Mouse.setCursorPosition works as in a window.
     */
    static {
        setMouseField("created", true);
    }

    private static void setMouseField(String name, Object value) {
        try {
            Field f = Mouse.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LWJGL Mouse." + name, e);
        }
    }
}

// Stand-in host: FML's mod loading (construct, proxies, subscribers, capability fields, lifecycle phases).
package standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Loads @Mod classes: each mod's classes are listed from the classpath directory or jar holding
 * its @Mod class (package prefix: the first two segments of its package, e.g. com.draririo),
 * the mod is created, @Mod.Instance and @SidedProxy fields filled, @Mod.EventBusSubscriber
 * classes for the side registered, @CapabilityInject fields handed to CapabilityManager; then
 * each phase calls every mod's @Mod.EventHandler methods taking that phase's event, in load order.
 */
public final class ModLoader {
    public static final class ModContainer {
        public final String modid;
        public final Class<?> modClass;
        public Object instance;
        public final List<Class<?>> classes = new ArrayList<>();

        ModContainer(String modid, Class<?> modClass) { this.modid = modid; this.modClass = modClass; }
    }

    private final Side side;
    private final List<ModContainer> mods = new ArrayList<>();

    public ModLoader(List<String> modClassNames, Side side) {
        this.side = side;
        for (String name : modClassNames) {
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("No @Mod class " + name, e);
            }
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) throw new IllegalArgumentException(name + " has no @Mod annotation");
            mods.add(new ModContainer(mod.modid(), cls));
            Loader.markLoaded(mod.modid());
        }
    }

    public List<ModContainer> mods() { return mods; }

    /** Creates each mod and wires its annotated classes and fields. */
    public void construct() {
        // Every mod is created before any proxy or instance field is filled, whereas FML fills a
        // mod's proxy and instance fields right after creating that mod.
        for (ModContainer m : mods) {
            m.classes.addAll(listClasses(m.modClass));
            try {
                java.lang.reflect.Constructor<?> c = m.modClass.getDeclaredConstructor();
                c.setAccessible(true);
                m.instance = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create mod " + m.modid, e);
            }
        }
        for (ModContainer m : mods) {
            for (Class<?> cls : m.classes) {
                Field[] fields;
                try {
                    fields = cls.getDeclaredFields();
                } catch (Throwable t) {
                    continue;
                }
                for (Field f : fields) {
                    Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                    if (inst != null) setStatic(f, instanceFor(inst.value().isEmpty() ? m.modid : inst.value()));
                    SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                    if (proxy != null) setStatic(f, create(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()));
                }
            }
        }
        for (ModContainer m : mods) {
            for (Class<?> cls : m.classes) {
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && Arrays.asList(sub.value()).contains(side) && (sub.modid().isEmpty() || sub.modid().equals(m.modid))) {
                    MinecraftForge.EVENT_BUS.register(cls);
                }
                Field[] fields;
                try {
                    fields = cls.getDeclaredFields();
                } catch (Throwable t) {
                    continue;
                }
                for (Field f : fields) {
                    if (f.isAnnotationPresent(CapabilityInject.class)) CapabilityManager.INSTANCE.addInjectField(f);
                }
            }
        }
    }

    public void preInit(File configDir) {
        for (ModContainer m : mods) call(m, new FMLPreInitializationEvent(configDir, m.modid));
    }

    public void init() {
        for (ModContainer m : mods) call(m, new FMLInitializationEvent());
    }

    public void postInit() {
        for (ModContainer m : mods) call(m, new FMLPostInitializationEvent());
    }

    public void serverStarting(MinecraftServer server) {
        for (ModContainer m : mods) call(m, new FMLServerStartingEvent(server));
    }

    private void call(ModContainer m, FMLEvent event) {
        for (Class<?> c = m.modClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method meth : c.getDeclaredMethods()) {
                if (!meth.isAnnotationPresent(Mod.EventHandler.class)) continue;
                Class<?>[] p = meth.getParameterTypes();
                if (p.length != 1 || !p[0].isInstance(event)) continue;
                meth.setAccessible(true);
                try {
                    meth.invoke(Modifier.isStatic(meth.getModifiers()) ? null : m.instance, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private Object instanceFor(String modid) {
        for (ModContainer m : mods) if (m.modid.equals(modid)) return m.instance;
        return null;
    }

    private static Object create(String className) {
        if (className == null || className.isEmpty()) return null;
        try {
            java.lang.reflect.Constructor<?> c = Class.forName(className).getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create proxy " + className, e);
        }
    }

    private static void setStatic(Field f, Object value) {
        if (!Modifier.isStatic(f.getModifiers()) || value == null) return;
        try {
            f.setAccessible(true);
            f.set(null, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The classes under the mod's package prefix in the directory or jar that holds the @Mod class. */
    static List<Class<?>> listClasses(Class<?> modClass) {
        // Only classes under the first two package segments are found, so for a mod in
        // com.example.mod only com/example/ is searched. FML instead scans every class in the
        // mod's jar or directory, so a mod class outside this prefix is never wired or subscribed
        // here.
        String[] parts = modClass.getPackage().getName().split("\\.");
        String prefix = parts.length >= 2 ? parts[0] + "/" + parts[1] + "/" : parts[0] + "/";
        TreeSet<String> names = new TreeSet<>();
        try {
            URL url = modClass.getProtectionDomain().getCodeSource().getLocation();
            Path root = Paths.get(url.toURI());
            if (Files.isDirectory(root)) {
                Path base = root.resolve(prefix);
                if (Files.isDirectory(base)) {
                    try (Stream<Path> s = Files.walk(base)) {
                        s.filter(p -> p.toString().endsWith(".class"))
                         .forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        if (n.startsWith(prefix) && n.endsWith(".class")) names.add(n);
                    }
                }
            }
        } catch (IOException | URISyntaxException | NullPointerException e) {
            throw new RuntimeException("Cannot list the classes of " + modClass.getName(), e);
        }
        List<Class<?>> out = new ArrayList<>();
        ClassLoader cl = modClass.getClassLoader();
        for (String n : names) {
            String cn = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            if (cn.endsWith("package-info") || cn.endsWith("module-info")) continue;
            try {
                out.add(Class.forName(cn, false, cl));
            } catch (Throwable t) {
                // A class that fails to load is skipped with a warning instead of stopping the
                // load.
                System.err.println("[host] skipping class " + cn + ": " + t);
            }
        }
        return out;
    }
}

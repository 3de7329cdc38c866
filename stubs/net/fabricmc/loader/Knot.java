// Stand-in for Fabric Loader's Knot, the system class loader here: it defines the classes of Minecraft, TrashSlot
// and the mod, woven by the Mixin library, and leaves the rest to its parent.
package net.fabricmc.loader;

import com.google.gson.Gson;
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Knot extends ClassLoader {
    private static final List<String> WOVEN = List.of("net.minecraft.", "net.blay09.", "com.welvonor.");
    private static IMixinTransformer transformer;

    public Knot(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (WOVEN.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes = classBytes(name);
            if (bytes == null) throw new ClassNotFoundException(name);
            bytes = transformer().transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    static byte[] classBytes(String name) {
        try (InputStream in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            mod().mixins.forEach(Mixins::addConfiguration);
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            transformer = MixinServiceKnot.transformer;
        }
        return transformer;
    }

    public static void invokeClientEntrypoints() {
        // Each entry is taken as a class name and built with its no-argument constructor; Fabric
        // Loader also accepts Class::member references, which this stub cannot load.
        for (String name : mod().entrypoints.get("client")) {
            try {
                ((ClientModInitializer) Class.forName(name, true, getSystemClassLoader()).getDeclaredConstructor().newInstance()).onInitializeClient();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private record Mod(List<String> mixins, Map<String, List<String>> entrypoints) {}

    private static Mod mod() {
        try (Reader reader = new InputStreamReader(getSystemResourceAsStream("fabric.mod.json"))) {
            return new Gson().fromJson(reader, Mod.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

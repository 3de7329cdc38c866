// Stand-in for Minecraft's client; creating it runs the mod's "client" entrypoint, as Fabric Loader does in the game.
package net.minecraft;

import java.io.File;
import net.fabricmc.loader.Knot;

public class class_310 {
    private static class_310 instance;
    public final File field_1697;
    public final class_1657 field_1724 = new class_1657(new class_1937(true));
    public class_437 field_1755;

    public class_310(File runDirectory) {
        instance = this;
        field_1697 = runDirectory;
        // Runs on every new client; the game has only one.
        Knot.invokeClientEntrypoints();
    }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        field_1724.field_7512 = screen instanceof class_465<?> container ? container.field_2797 : field_1724.field_7498;
        if (screen != null) screen.method_25423(this, 640, 360);
    }

    public void method_1574() { field_1724.method_5773(); }
}

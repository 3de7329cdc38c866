// Stand-in for Minecraft's ItemStack: an item, a count and component changes.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public final class class_1799 {
    private static final class_1792 AIR = class_7923.field_41178.method_10223(class_2960.method_12829("minecraft:air"));
    public static final class_1799 field_8037 = new class_1799(AIR, 0);
    private final class_1792 item;
    private int count;
    private class_9326 components = class_9326.field_49588;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public boolean method_7960() { return item == AIR || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? AIR : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public class_9326 method_57380() { return components; }

    public void method_59692(class_9326 changes) {
        Map<String, String> merged = new TreeMap<>(components.changes());
        merged.putAll(changes.changes());
        components = new class_9326(merged);
    }

    /**
     * Copies an empty stack as a fresh one, where Minecraft's copy returns the shared empty stack.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components = components;
        return copy;
    }

    public static boolean method_7973(class_1799 left, class_1799 right) { return left.method_7947() == right.method_7947() && method_31577(left, right); }

    public static boolean method_31577(class_1799 left, class_1799 right) { return left.method_7909() == right.method_7909() && left.components.equals(right.components); }

    @Override
    public String toString() { return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()) + (components.method_57848() ? "" : " " + components.changes()); }
}

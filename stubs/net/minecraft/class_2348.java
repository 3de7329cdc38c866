// Stand-in for Minecraft's DefaultedRegistry: entries by id, the first one being the default for unknown ids.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_2348<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2348(Supplier<T> factory, String... ids) { for (String id : ids) entries.put(class_2960.method_12829(id), factory.get()); }

    public boolean method_10250(class_2960 id) { return entries.containsKey(id); }

    public T method_10223(class_2960 id) { return entries.getOrDefault(id, entries.values().iterator().next()); }

    public class_2960 method_10221(T entry) {
        return entries.keySet().stream().filter(id -> entries.get(id) == entry).findFirst().orElse(entries.keySet().iterator().next());
    }
}

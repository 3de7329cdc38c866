// Stand-in for Minecraft's ComponentChanges (component id to value) and its codec.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;

/**
 * String values here; Minecraft's ComponentChanges maps component types to typed values.
 */
public record class_9326(Map<String, String> changes) {
    public static final class_9326 field_49588 = new class_9326(Map.of());
    public static final Codec<class_9326> field_49589 = new Codec<>() {
        @Override
        public <T> DataResult<class_9326> parse(DynamicOps<T> ops, T input) { return new DataResult<>(new class_9326(ops.getMap(input))); }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_9326 input) { return new DataResult<>(ops.createMap(input.changes)); }
    };

    public boolean method_57848() { return changes.isEmpty(); }
}

// Stand-in for Minecraft's NbtOps: DynamicOps over NBT compounds.
package net.minecraft;

import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.TreeMap;

/**
 * String maps only; Minecraft's NbtOps covers all NBT.
 */
public class class_2509 implements DynamicOps<class_2487> {
    public static final class_2509 field_11560 = new class_2509();

    @Override
    public class_2487 createMap(Map<String, String> map) { return new class_2487(new TreeMap<>(map)); }

    @Override
    public Map<String, String> getMap(class_2487 input) { return input.values; }
}

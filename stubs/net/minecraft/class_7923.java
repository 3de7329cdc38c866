// Stand-in for Minecraft's Registries, holding a few vanilla items.
package net.minecraft;

public class class_7923 {
    public static final class_2348<class_1792> field_41178 = new class_2348<>(class_1792::new,
            "minecraft:air", "minecraft:dirt", "minecraft:cobblestone", "minecraft:stone", "minecraft:diamond", "minecraft:oak_log");
}

// Stand-in for Minecraft's PlayerEntity: its world, inventory and screen handlers; PlayerMixin hooks its tick.
package net.minecraft;

public class class_1657 {
    private final class_1937 world;
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;

    public class_1657(class_1937 world) { this.world = world; }

    public void method_5773() {}

    public class_1937 method_37908() { return world; }

    public class_1661 method_31548() { return inventory; }
}

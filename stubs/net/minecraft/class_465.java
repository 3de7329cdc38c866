// Stand-in for Minecraft's HandledScreen, the screen of a container; Balm's mixin gives it its accessor.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 implements net.blay09.mods.balm.mixin.AbstractContainerScreenAccessor {
    public final T field_2797;
    public final int field_2792 = 176, field_2779 = 166;
    public int field_2776, field_2800;
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); field_2797 = handler; }

    protected void method_25426() { field_2776 = (field_22789 - field_2792) / 2; field_2800 = (field_22790 - field_2779) / 2; }

    /**
     * Only fills the background rectangle, where Minecraft's screen also draws its widgets, slots
     * and items.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    public int getTopPos() { return field_2800; }

    public int getImageHeight() { return field_2779; }
}

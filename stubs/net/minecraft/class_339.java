// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22764 = true, field_22763 = true;
    private int x, y;
    private final int width, height;

    public class_339(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.width = width; this.height = height; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { if (field_22764) method_48579(context, mouseX, mouseY, delta); }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public void method_48229(int x, int y) { this.x = x; this.y = y; }

    public boolean method_25405(double mouseX, double mouseY) { return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

    /**
     * Always false here; Minecraft's widget returns true and runs its click action when an active,
     * visible widget is hit.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }
}

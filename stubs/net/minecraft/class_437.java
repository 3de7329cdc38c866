// Stand-in for Minecraft's Screen.
package net.minecraft;

public abstract class class_437 {
    public int field_22789, field_22790;

    protected class_437(class_2561 title) {}

    /**
     * Client is ignored; Minecraft's Screen stores it.
     */
    public final void method_25423(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {}

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
}

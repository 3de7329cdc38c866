// Stand-in for Minecraft's MatrixStack; the mod only moves in depth, which a flat picture does not keep.
package net.minecraft;

public class class_4587 {
    public void method_22903() {}

    public void method_22909() {}

    public void method_46416(float x, float y, float z) {}
}

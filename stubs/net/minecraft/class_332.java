// Stand-in for Minecraft's DrawContext (the renderer): paints fills, and a square for each item, into a picture.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_332 {
    public final BufferedImage image;
    private final class_4587 matrices = new class_4587();

    public class_332(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        for (int x = Math.max(x1, 0); x < Math.min(x2, image.getWidth()); x++)
            for (int y = Math.max(y1, 0); y < Math.min(y2, image.getHeight()); y++) image.setRGB(x, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) method_25294(x, y, x + 16, y + 16, 0xFF000000 | stack.toString().hashCode());
    }
}

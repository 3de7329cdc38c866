// Stand-in for Minecraft's ButtonWidget: a widget that runs its press action.
package net.minecraft;

public abstract class class_4185 extends class_339 {
    public static final class_7841 field_40754 = new class_7841() {};
    private final class_4241 onPress;

    /**
     * Narration is ignored here; Minecraft's ButtonWidget stores it for narration.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void method_25306() { onPress.method_25345(this); }

    public interface class_4241 {
        void method_25345(class_4185 button);
    }

    public interface class_7841 {
    }
}

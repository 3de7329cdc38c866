// Stand-in for Minecraft's ScreenHandler: the slots of an open container and the stack on the mouse cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected void method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }

    public class_1799 method_34255() { return cursorStack; }

    public void method_34254(class_1799 stack) { cursorStack = stack; }
}

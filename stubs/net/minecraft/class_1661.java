// Stand-in for Minecraft's PlayerInventory: 36 slots that take picked-up stacks.
package net.minecraft;

public class class_1661 extends class_1263 {
    public class_1661() { super(36); }

    /** insertStack: onto the first stack of the same item and components, or into the first empty slot before it. */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
            class_1799 here = method_5438(slot);
            // Merges below ignore Minecraft's stack size limit.
            if (here.method_7960()) method_5447(slot, stack.method_7972());
            else if (class_1799.method_31577(here, stack)) here.method_7939(here.method_7947() + stack.method_7947());
            else continue;
            stack.method_7939(0);
        }
        return stack.method_7960();
    }
}

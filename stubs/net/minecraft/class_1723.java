// Stand-in for Minecraft's PlayerScreenHandler: a crafting slot of its own, then the player's inventory.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        method_7621(new class_1735(new class_1263(1), 0));
        for (int index = 0; index < inventory.method_5439(); index++) method_7621(new class_1735(inventory, index));
    }
}

// Stand-in for TrashSlot's GUI handler: the trash slot, shown beside the open container's bottom-right corner.
package net.blay09.mods.trashslot.client;

import net.blay09.mods.trashslot.client.gui.TrashSlotComponent;
import net.minecraft.*;

public class TrashSlotGuiHandler {
    private static final class_1735 trashSlot = new class_1735(new class_1263(1), 0);
    public static boolean slotHidden;

    public static TrashSlotComponent getTrashSlotComponent() {
        if (!(class_310.method_1551().field_1755 instanceof class_465<?> screen)) return null;
        return new TrashSlotComponent(new class_768(screen.field_2776 + screen.field_2792, screen.field_2800 + screen.field_2779 - 24, 24), !slotHidden);
    }

    public static class_1735 getTrashSlot() { return trashSlot; }
}

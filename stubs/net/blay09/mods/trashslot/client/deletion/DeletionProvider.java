// Stand-in for TrashSlot's deletion provider: moves the stack of a container slot into the trash slot.
package net.blay09.mods.trashslot.client.deletion;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class DeletionProvider {
    public void deleteContainerItem(class_1703 container, int slotNumber, boolean isDeleteAll, class_1735 trashSlot) {
        class_1735 slot = container.field_7761.get(slotNumber);
        trashSlot.method_7673(slot.method_7677());
        slot.method_7673(class_1799.field_8037);
    }
}

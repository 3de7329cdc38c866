// Stand-in for TrashSlot's component: where the trash slot is drawn, and whether it is shown.
package net.blay09.mods.trashslot.client.gui;

public record TrashSlotComponent(net.minecraft.class_768 getRectangle, boolean isVisible) {}

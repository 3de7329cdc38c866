/*
 * Exposes the private field field_2787 of class_465 as a generated getter returning its class_1735
 * value, so other code can read it without reflection.
 */
package com.welvonor.trashslotblacklist.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2787")
    class_1735 getFocusedSlot();
}

/*
 * Adds a blacklist button and a collapsible blacklist panel to every class_465 screen. The two
 * widgets are created together when the screen initialises, and the button's action toggles the
 * panel. Each frame the button is moved next to the TrashSlot component, or hidden when that
 * component is absent. Mouse input reaches the expanded panel first, then the visible button, and
 * only then the screen. Rendering needs initialisation to have run first, because the button is
 * moved without a null check.
 */
package com.welvonor.trashslotblacklist.mixin;

import com.welvonor.trashslotblacklist.TrashslotBlacklist;
import com.welvonor.trashslotblacklist.client.gui.BlacklistButton;
import com.welvonor.trashslotblacklist.client.gui.BlacklistPanel;

import net.blay09.mods.balm.mixin.AbstractContainerScreenAccessor;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.blay09.mods.trashslot.client.gui.TrashSlotComponent;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends class_437 so the scroll override can call super, and so the widget and field references
 * compile against the screen hierarchy.
 */
@Mixin(class_465.class)
public abstract class HandledScreenMixin extends class_437 {
    /**
     * Per-screen widget instances; each init replaces both, so they never outlive one
     * initialisation.
     */
    @Unique
    private BlacklistButton trashslotblacklist$blacklistButton;
    @Unique
    private BlacklistPanel trashslotblacklist$blacklistPanel;

    /**
     * The null argument only satisfies the compiler; Mixin does not merge this constructor into
     * the target class.
     */
    protected HandledScreenMixin() {
        super(null);
    }

    /**
     * Runs at the tail so the screen's size and position fields are already set when the panel's
     * origin is computed from them.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        trashslotblacklist$initializeWidgets();
    }

    /**
     * Injected at the tail so both widgets draw over the screen; the panel draws before the button
     * so the button stays on top where they overlap.
     */
    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The position is recomputed every frame, so the button follows the trash slot if it moves
        // or disappears.
        trashslotblacklist$updateButtonPosition();
        if (trashslotblacklist$blacklistPanel != null && trashslotblacklist$blacklistPanel.isExpanded()) {
            trashslotblacklist$blacklistPanel.method_25394(context, mouseX, mouseY, delta);
        }
        if (trashslotblacklist$blacklistButton != null) {
            trashslotblacklist$blacklistButton.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Head injection with cancellation: setting a return value keeps the screen from also treating
     * a consumed click as a slot click underneath.
     */
    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        TrashslotBlacklist.LOGGER.info("HandledScreenMixin.mouseClicked: pos=({}, {}), button={}",
                mouseX, mouseY, button);
        if (trashslotblacklist$blacklistPanel != null && trashslotblacklist$blacklistPanel.isExpanded()) {
            TrashslotBlacklist.LOGGER.info("  Panel is expanded, checking if mouse is over it");
            // The panel only gets clicks that land inside it; if it declines a click, the click
            // falls through to the button and then to the screen.
            if (trashslotblacklist$blacklistPanel.method_25405(mouseX, mouseY)) {
                TrashslotBlacklist.LOGGER.info("  Mouse is over panel, calling panel.mouseClicked()");
                boolean handled = trashslotblacklist$blacklistPanel.method_25402(mouseX, mouseY, button);
                TrashslotBlacklist.LOGGER.info("  Panel.mouseClicked returned: {}", handled);
                if (handled) {
                    cir.setReturnValue(true);
                    return;
                }
            }
        }
        // field_22764 is the flag updateButtonPosition sets from the trash slot's visibility, so a
        // hidden button never takes clicks.
        if (trashslotblacklist$blacklistButton != null && trashslotblacklist$blacklistButton.field_22764 && trashslotblacklist$blacklistButton.method_25405(mouseX, mouseY)) {
            TrashslotBlacklist.LOGGER.info("  Mouse is over button, calling button.mouseClicked()");
            // If the button declines, the callback is left untouched and the screen handles the
            // click normally.
            if (trashslotblacklist$blacklistButton.method_25402(mouseX, mouseY, button)) {
                TrashslotBlacklist.LOGGER.info("  Button handled click");
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Unlike clicks, drags reach the expanded panel without a bounds check, so a drag keeps
     * reaching it after the pointer leaves the panel.
     */
    @Inject(method = "method_25403", at = @At("HEAD"), cancellable = true)
    private void onMouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        if (trashslotblacklist$blacklistPanel != null && trashslotblacklist$blacklistPanel.isExpanded()) {
            if (trashslotblacklist$blacklistPanel.method_25403(mouseX, mouseY, button, deltaX, deltaY)) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "method_25406", at = @At("HEAD"), cancellable = true)
    private void onMouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (trashslotblacklist$blacklistPanel != null && trashslotblacklist$blacklistPanel.isExpanded()) {
            if (trashslotblacklist$blacklistPanel.method_25406(mouseX, mouseY, button)) {
                cir.setReturnValue(true);
            }
        }
        // setReturnValue does not exit this handler, so the button still receives every release,
        // even one the panel consumed; its result is ignored.
        if (trashslotblacklist$blacklistButton != null) {
            trashslotblacklist$blacklistButton.method_25406(mouseX, mouseY, button);
        }
    }

    /**
     * Overriding here places the method on the target screen; a scroll over the expanded panel is
     * consumed. The cast truncates, so a delta of 0.5 scrolls by 0 yet still returns true.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (trashslotblacklist$blacklistPanel != null && trashslotblacklist$blacklistPanel.isExpanded()) {
            if (trashslotblacklist$blacklistPanel.method_25405(mouseX, mouseY)) {
                trashslotblacklist$blacklistPanel.scroll((int) verticalAmount);
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Unique
    private void trashslotblacklist$initializeWidgets() {
        // The double cast is needed because the compiler sees this mixin type as unrelated; at
        // runtime this is the target screen.
        class_465<?> screen = (class_465<?>) (Object) this;
        AbstractContainerScreenAccessor screenAccessor = (AbstractContainerScreenAccessor) screen;
        
        // The button starts at (0, 0) and is positioned each frame. The lambda reads the panel
        // field when clicked, not when created.
        trashslotblacklist$blacklistButton = new BlacklistButton(0, 0, b -> {
            if (trashslotblacklist$blacklistPanel != null) {
                trashslotblacklist$blacklistPanel.toggleExpanded();
            }
        });

        // Center the panel horizontally just below the container image
        int pX = (screen.field_22789 - BlacklistPanel.panelWidth()) / 2;
        // Example: a top position of 40 and an image height of 166 give a panel y of 212.
        int pY = screenAccessor.getTopPos() + screenAccessor.getImageHeight() + 6;
        trashslotblacklist$blacklistPanel = new BlacklistPanel(pX, pY, screen.field_22790);

        // Linking comes after both constructors because the button needs the finished panel
        // instance.
        trashslotblacklist$blacklistButton.setLinkedPanel(trashslotblacklist$blacklistPanel);
    }

    @Unique
    private void trashslotblacklist$updateButtonPosition() {
        // A null or invisible component hides the button for this frame.
        TrashSlotComponent trashSlotComponent = TrashSlotGuiHandler.getTrashSlotComponent();
        if (trashSlotComponent != null && trashSlotComponent.isVisible()) {
            class_768 rect = trashSlotComponent.getRectangle();
            // Example: method_3321 of 10 and method_3319 of 18 give x 22; method_3322 of 100 gives
            // y 98.
            int buttonX = rect.method_3321() + rect.method_3319() - 6;
            int buttonY = rect.method_3322() - 2;
            trashslotblacklist$blacklistButton.method_48229(buttonX, buttonY);
            trashslotblacklist$blacklistButton.field_22764 = true;
        } else {
            trashslotblacklist$blacklistButton.field_22764 = false;
        }
    }
}

/*
 * Every second tick, the client's own player scans its inventory slots for blacklisted stacks that
 * appeared or grew. It deletes at most one per scan through TrashSlot's deletion provider, then
 * waits out a cooldown. A snapshot taken when any screen closes exempts the stacks present at that
 * moment; opening the player's own inventory clears it. Scans run only with no screen open or with
 * the player's own inventory screen open. Per-slot state from the previous scan decides what
 * counts as new.
 */
package com.welvonor.trashslotblacklist.mixin;

import com.welvonor.trashslotblacklist.TrashslotBlacklist;
import com.welvonor.trashslotblacklist.client.BlacklistManager;

import java.util.HashMap;
import java.util.Map;

import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.blay09.mods.trashslot.client.deletion.DeletionProvider;
import net.blay09.mods.trashslot.config.TrashSlotConfig;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerMixin {
    /**
     * Makes the scan run on every second tick.
     */
    @Unique
    private int trashslotblacklist$tickCounter = 0;

    /**
     * Maps slot.field_7874 to the stack held when a screen last closed; a slot with a non-empty
     * entry is exempt until it empties.
     */
    @Unique
    private final Map<Integer, class_1799> trashslotblacklist$inventorySnapshot = new HashMap<>();

    /**
     * Per-slot stacks from the previous scan, compared against current stacks to find new or grown
     * ones.
     */
    @Unique
    private final Map<Integer, class_1799> trashslotblacklist$lastInventoryState = new HashMap<>();

    /**
     * Set to 5 after a deletion and decremented on every tick, not only on scan ticks.
     */
    @Unique
    private int trashslotblacklist$deletionCooldown = 0;

    /**
     * Screen state as of the last scan tick, used to detect opening and closing transitions.
     */
    @Unique
    private boolean trashslotblacklist$wasScreenOpen = false;

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        
        // Skips unless the world flag field_9236 is set and this player is the client's
        // field_1724, so only that one player object runs the scan.
        if (!player.method_37908().field_9236 || player != class_310.method_1551().field_1724) {
            return;
        }

        // The decrement comes before the tick gate. After a deletion on tick T, the scans on T+2
        // and T+4 still see a cooldown, and deletion resumes on T+6.
        if (trashslotblacklist$deletionCooldown > 0) {
            trashslotblacklist$deletionCooldown--;
        }

        // The first increment reaches 1 and returns; the second reaches 2, resets the counter and
        // scans.
        if (++trashslotblacklist$tickCounter < 2) {
            return;
        }
        trashslotblacklist$tickCounter = 0;

        class_310 mc = class_310.method_1551();
        DeletionProvider provider = TrashSlotConfig.getDeletionProvider();
        if (provider == null) {
            return;
        }

        boolean isScreenOpen = mc.field_1755 != null;
        boolean isPlayerInventoryScreen = trashslotblacklist$isPlayerInventoryScreen(mc);

        // Items present right after a screen closes are protected from auto-deletion
        if (trashslotblacklist$wasScreenOpen && !isScreenOpen) {
            trashslotblacklist$takeInventorySnapshot(player);
        }

        // Only a fresh opening from no screen clears protection; moving to the inventory from
        // another screen keeps the snapshot.
        if (isPlayerInventoryScreen && !trashslotblacklist$wasScreenOpen) {
            trashslotblacklist$inventorySnapshot.clear();
            TrashslotBlacklist.LOGGER.debug("Cleared snapshot for player inventory screen");
        }

        trashslotblacklist$wasScreenOpen = isScreenOpen;

        // Other screens skip the scan entirely, so items gained there are in the snapshot taken on
        // the closing tick before this check runs.
        if (!isScreenOpen || isPlayerInventoryScreen) {
            trashslotblacklist$handleDeletion(player, provider);
        }
    }

    @Unique
    private boolean trashslotblacklist$isPlayerInventoryScreen(class_310 mc) {
        // A screen that is not a class_465 is never treated as the player inventory.
        if (!(mc.field_1755 instanceof class_465)) {
            return false;
        }
        
        if (mc.field_1724 != null && mc.field_1724.field_7512 != null) {
            // True only when field_7512 is the same object as field_7498, the handler the scans
            // iterate.
            return mc.field_1724.field_7512 == mc.field_1724.field_7498;
        }
        
        return false;
    }

    @Unique
    private void trashslotblacklist$takeInventorySnapshot(class_1657 player) {
        // Only slots whose field_7871 is the player's own inventory are recorded, keyed by
        // slot.field_7874.
        class_1723 playerHandler = player.field_7498;
        class_1661 playerInventory = player.method_31548();
        
        trashslotblacklist$inventorySnapshot.clear();

        for (class_1735 slot : playerHandler.field_7761) {
            if (slot.field_7871 != playerInventory) continue;
            
            class_1799 stack = slot.method_7677();
            trashslotblacklist$inventorySnapshot.put(slot.field_7874, stack.method_7972());
        }
        
        TrashslotBlacklist.LOGGER.debug("Inventory snapshot taken: {} slots", trashslotblacklist$inventorySnapshot.size());
    }

    @Unique
    private void trashslotblacklist$handleDeletion(class_1657 player, DeletionProvider provider) {
        // Returning here also skips refreshing the last state, so a stack that arrives during the
        // cooldown still compares as new afterwards.
        if (trashslotblacklist$deletionCooldown > 0) {
            return; // new stacks stay new until the cooldown is over
        }
        class_1723 playerHandler = player.field_7498;
        class_1661 playerInventory = player.method_31548();

        for (class_1735 slot : playerHandler.field_7761) {
            if (slot.field_7871 != playerInventory) continue;
            
            class_1799 currentStack = slot.method_7677();
            // Emptying a slot ends its protection, so a blacklisted stack placed there later can
            // be deleted.
            if (currentStack.method_7960()) trashslotblacklist$inventorySnapshot.remove(slot.field_7874);
            class_1799 lastStack = trashslotblacklist$lastInventoryState.get(slot.field_7874);
            class_1799 snapshotStack = trashslotblacklist$inventorySnapshot.get(slot.field_7874);
            
            boolean isNewOrIncreased = false;
            
            // With no previous or an empty previous stack, any non-empty stack is new. Otherwise a
            // count rising from 10 to 12, or method_7973 returning false for the pair, marks the
            // stack new; an empty current stack never does.
            if (lastStack == null || lastStack.method_7960()) {
                isNewOrIncreased = !currentStack.method_7960();
            } else if (!currentStack.method_7960()) {
                isNewOrIncreased = currentStack.method_7947() > lastStack.method_7947() || 
                                 !class_1799.method_7973(currentStack, lastStack);
            }
            
            // The state is recorded before deletion is tried, so a stack whose deletion failed is
            // not retried unless it grows or changes again.
            trashslotblacklist$lastInventoryState.put(slot.field_7874, currentStack.method_7972());
            
            if (isNewOrIncreased && !currentStack.method_7960() && 
                BlacklistManager.isBlacklisted(currentStack) &&
                (snapshotStack == null || snapshotStack.method_7960()) &&
                trashslotblacklist$deletionCooldown <= 0) {
                try {
                    provider.deleteContainerItem(playerHandler, slot.field_7874, false, TrashSlotGuiHandler.getTrashSlot());
                    trashslotblacklist$deletionCooldown = 5;
                    // Stopping here limits each scan to one deletion; slots after this one keep
                    // their old state and are re-examined once the cooldown ends.
                    break;
                } catch (Exception e) {
                    // A failure leaves the cooldown unset, and the loop moves on to later slots.
                    TrashslotBlacklist.LOGGER.error("Failed to delete blacklisted item from slot {}", slot.field_7874, e);
                }
            }
        }
    }
}

/*
 * Drives the blacklist mod end to end: each test writes a config into a fresh run directory and
 * builds the client, which runs the mod's client entrypoint. It then either renders frames into a
 * picture and sends clicks to check the panel, or ticks the player to see which stacks move into
 * the trash slot. Every test first calls start, directly or through openPanel. The trash slot and
 * slotHidden are static, so start empties the slot and the hiding test resets the flag.
 */
package com.welvonor.trashslotblacklist;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.welvonor.trashslotblacklist.client.BlacklistManager;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** On the 640x360 inventory screen: button (426, 237), panel (230, 269), toggle (234, 273), first cell (234, 283), scroll bar (400, 283). */
class TrashslotBlacklistTest {
    /**
     * JUnit gives each test its own empty directory, so configs written by one test never reach
     * another.
     */
    @TempDir
    File runDirectory;
    class_310 client;
    class_1661 inventory;
    class_465<?> screen;

    /**
     * The file is written before the client is built, because building it runs the entrypoint that
     * the assertions show reads this config.
     */
    void start(String json) throws IOException {
        Files.writeString(new File(runDirectory, "TrashslotBlacklist.json").toPath(), json);
        client = new class_310(runDirectory);
        inventory = client.field_1724.method_31548();
        // The trash slot is one static slot shared by all tests, so it is emptied here or a stack
        // from an earlier test would still be in it.
        TrashSlotGuiHandler.getTrashSlot().method_7673(class_1799.field_8037);
    }

    void openPanel(String json) throws IOException {
        start(json);
        screen = new class_465<>(client.field_1724.field_7498, inventory, class_2561.method_43470("Inventory"));
        client.method_1507(screen);
        pixel(0, 0); // a first frame places the button, as in the game
        // (430, 241) lies 4 px inside the button's corner, so this press opens the panel.
        click(430, 241);
    }

    /**
     * Each call paints a whole frame into a new picture, so the result shows the current state; 0
     * means nothing was painted there, since the picture starts fully transparent.
     */
    int pixel(int x, int y) {
        class_332 context = new class_332(640, 360);
        screen.method_25394(context, 0, 0, 0);
        return context.image.getRGB(x, y);
    }

    /**
     * Press and release are both sent, but only the press decides the return value.
     */
    boolean click(double x, double y) {
        boolean handled = screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        return handled;
    }

    String shown() {
        // The list's own toString gives text such as "[1 minecraft:dirt]", which the tests compare
        // whole.
        return BlacklistManager.getBlacklistedItems().toString();
    }

    String saved() throws IOException {
        return Files.readString(new File(runDirectory, "TrashslotBlacklist.json").toPath());
    }

    static class_1799 stack(String id, String name) {
        // An id missing from the registry would give its first entry, air.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829("minecraft:" + id)));
        if (name != null) stack.method_59692(new class_9326(Map.of("minecraft:custom_name", name)));
        return stack;
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) client.method_1574();
    }

    @Test
    void startLoadsBothFormsSkippingBrokenEntries() throws IOException {
        // A truncated file must not stop start from returning.
        start("{");
        // Single-quoted JSON is accepted, and the nbt string becomes the stack's components.
        start("{'enabled': false, 'items': [{'item': 'minecraft:stone', 'nbt': '{\"minecraft:custom_name\":\"Bob\"}'}]}");
        assertFalse(BlacklistManager.isBlacklistEnabled());
        assertEquals("[1 minecraft:stone {minecraft:custom_name=Bob}]", shown());

        start("[{'item': 'minecraft:dirt'}, {'item': 'minecraft:no_such_item'}, {'nbt': null}, {'item': 'minecraft:diamond'}]");
        assertTrue(BlacklistManager.isBlacklistEnabled());
        assertEquals("[1 minecraft:dirt, 1 minecraft:diamond]", shown());
        assertEquals(4, JsonParser.parseString(saved()).getAsJsonObject().getAsJsonArray("items").size());
    }

    @Test
    void buttonSitsAtTheTrashSlotsCornerAndHidesWithIt() throws IOException {
        openPanel("{}");
        // The button is light blue while the panel is open and grey after the next click closes
        // it.
        assertEquals(0xFFB0D0FF, pixel(426, 237));
        click(430, 241);
        assertEquals(0xFFA0A0A0, pixel(426, 237));
        TrashSlotGuiHandler.slotHidden = true;
        // With the trash slot hidden, nothing is drawn at the button and a press on it is not
        // handled.
        assertEquals(0, pixel(426, 237));
        assertFalse(click(430, 241));
        TrashSlotGuiHandler.slotHidden = false;
    }

    @Test
    void buttonOpensAndClosesThePanel() throws IOException {
        openPanel("{}");
        // Grey at the panel's corner while it is open, nothing after the button closes it.
        assertEquals(0xFFA0A0A0, pixel(230, 269));
        click(430, 241);
        assertEquals(0, pixel(230, 269));
    }

    @Test
    void clickWithAStackOnTheCursorBlacklistsItOnce() throws IOException {
        openPanel("{}");
        // field_7512 is the screen handler that holds the cursor stack the panel reads.
        client.field_1724.field_7512.method_34254(stack("dirt", "Bob"));
        assertTrue(click(261, 292));
        // A second click with the same stack leaves one entry, and a later click with an empty
        // cursor adds nothing.
        click(261, 292);
        client.field_1724.field_7512.method_34254(class_1799.field_8037);
        click(261, 292);
        assertEquals("[1 minecraft:dirt {minecraft:custom_name=Bob}]", shown());
        assertTrue(saved().contains("custom_name"));
    }

    @Test
    void clickOnAnItemRemovesItAndTheToggleSwitchesTheBlacklist() throws IOException {
        openPanel("{'items': [{'item': 'minecraft:dirt'}, {'item': 'minecraft:stone'}]}");
        // (243, 292) is 9 px inside the first cell, and clicking an entry with an empty cursor
        // removes it and saves at once.
        click(243, 292);
        assertEquals("[1 minecraft:stone]", shown());
        assertFalse(saved().contains("minecraft:dirt"));
        // Each click on the toggle flips the flag and rewrites the file.
        click(236, 275);
        assertTrue(saved().contains("\"enabled\": false"));
        click(236, 275);
        assertTrue(saved().contains("\"enabled\": true"));
    }

    @Test
    void wheelAndScrollBarScrollThePanelWithinItsRows() throws IOException {
        StringBuilder items = new StringBuilder("{'item':'minecraft:stone'}");
        // Each dirt gets a different n, so none count as equal and all 50 entries stay apart,
        // entry k holding n=k.
        for (int n = 1; n < 50; n++) items.append(",{'item':'minecraft:dirt','nbt':'{\"n\":\"").append(n).append("\"}'}");
        openPanel("{'items': [" + items + "]}"); // 6 rows, 4 shown
        // Down by 5 is clamped to 2 rows, since 50 entries fill 6 rows of 9 with 4 shown, so the
        // first shown cell holds entry 18, which is n=18.
        assertTrue(screen.method_25401(300, 300, 0, -5));
        click(243, 292);
        assertFalse(shown().contains("{n=18}"));
        // Up by 10 clamps back to the top, where the first cell holds stone.
        screen.method_25401(300, 300, 0, 10);
        click(243, 292);
        assertFalse(shown().contains("stone"));
        // Dragging the bar 70 px down reaches the last scroll row again; after two removals, 48
        // entries remain, still 6 rows, and entry 18 is now n=20.
        screen.method_25402(403, 284, 0);
        screen.method_25403(403, 354, 0, 0, 70);
        screen.method_25406(403, 354, 0);
        click(243, 292);
        assertFalse(shown().contains("{n=20}"));
        // A scroll outside the panel is not handled.
        assertFalse(screen.method_25401(10, 10, 0, 10));
    }

    @Test
    void blacklistedStackGoesToTheTrashSlotAndOthersStay() throws IOException {
        start("{'items': [{'item': 'minecraft:dirt'}]}");
        inventory.method_7394(stack("stone", null));
        inventory.method_7394(stack("dirt", "Bob"));
        inventory.method_7394(stack("dirt", null));
        // Only the unnamed dirt matches the entry; the named dirt differs in components and stays,
        // as does stone.
        tick(2);
        assertEquals("1 minecraft:dirt", TrashSlotGuiHandler.getTrashSlot().method_7677().toString());
        assertEquals("1 minecraft:stone, 1 minecraft:dirt {minecraft:custom_name=Bob}", inventory.toString());
    }

    @Test
    void secondStackWaitsForTheCooldown() throws IOException {
        start("{'items': [{'item': 'minecraft:dirt'}, {'item': 'minecraft:cobblestone'}]}");
        inventory.method_7394(stack("dirt", null));
        inventory.method_7394(stack("cobblestone", null));
        // After 6 ticks the dirt is gone but the cobblestone still waits; 2 more ticks move it
        // too.
        tick(6);
        assertEquals("1 minecraft:cobblestone", inventory.toString());
        tick(2);
        assertEquals("1 minecraft:cobblestone", TrashSlotGuiHandler.getTrashSlot().method_7677().toString());
    }

    @Test
    void containerScreenPausesDeletionAndSparesWhatWasThereWhenItClosed() throws IOException {
        start("{'items': [{'item': 'minecraft:dirt'}, {'item': 'minecraft:cobblestone'}]}");
        // This chest handler has no slots, and while it is open the dirt picked up is not deleted.
        client.method_1507(new class_465<>(new class_1703(), inventory, class_2561.method_43470("Chest")));
        inventory.method_7394(stack("dirt", null));
        tick(4);
        client.method_1507(null);
        // The dirt picked up under the chest survives 4 ticks after closing it.
        tick(4);
        assertEquals("1 minecraft:dirt", inventory.toString());

        client.method_1507(new class_465<>(client.field_1724.field_7498, inventory, class_2561.method_43470("Inventory")));
        inventory.method_7394(stack("cobblestone", null));
        // The inventory screen does not pause deletion; new cobblestone goes, yet the spared dirt
        // stays.
        tick(2);
        assertEquals("1 minecraft:cobblestone", TrashSlotGuiHandler.getTrashSlot().method_7677().toString());
        assertEquals("1 minecraft:dirt", inventory.toString());

        client.method_1507(null);
        tick(2);
        inventory.method_5447(0, class_1799.field_8037);
        tick(4);
        // Once slot 0 is emptied, a new cobblestone landing there is deleted.
        inventory.method_7394(stack("cobblestone", null));
        tick(2);
        assertEquals("", inventory.toString());
    }

    @Test
    void nothingIsDeletedWhileTheBlacklistIsOffOrForAnotherPlayer() throws IOException {
        start("{'enabled': false, 'items': [{'item': 'minecraft:dirt'}]}");
        inventory.method_7394(stack("dirt", null));
        tick(2);
        BlacklistManager.setBlacklistEnabled(true);
        // This player shares the client's world but its ticks delete nothing, though the blacklist
        // is now on.
        class_1657 other = new class_1657(client.field_1724.method_37908());
        other.method_31548().method_7394(stack("dirt", null));
        other.method_5773();
        other.method_5773();
        assertEquals("1 minecraft:dirt", inventory.toString());
        assertEquals("1 minecraft:dirt", other.method_31548().toString());
    }
}

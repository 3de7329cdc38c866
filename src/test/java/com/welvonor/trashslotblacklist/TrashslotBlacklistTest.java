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
    @TempDir
    File runDirectory;
    class_310 client;
    class_1661 inventory;
    class_465<?> screen;

    /** Writes the blacklist file and creates the client, which starts the mod. */
    void start(String json) throws IOException {
        Files.writeString(new File(runDirectory, "TrashslotBlacklist.json").toPath(), json);
        client = new class_310(runDirectory);
        inventory = client.field_1724.method_31548();
        TrashSlotGuiHandler.getTrashSlot().method_7673(class_1799.field_8037);
    }

    String shown() {
        return BlacklistManager.getBlacklistedItems().toString();
    }

    String saved() throws IOException {
        return Files.readString(new File(runDirectory, "TrashslotBlacklist.json").toPath());
    }

    @Test
    void startLoadsBothFormsSkippingBrokenEntries() throws IOException {
        start("{'enabled': false, 'items': [{'item': 'minecraft:stone', 'nbt': '{\"minecraft:custom_name\":\"Bob\"}'}]}");
        assertFalse(BlacklistManager.isBlacklistEnabled());
        assertEquals("[1 minecraft:stone {minecraft:custom_name=Bob}]", shown());

        start("[{'item': 'minecraft:dirt'}, {'item': 'minecraft:no_such_item'}, {'nbt': null}, {'item': 'minecraft:diamond'}]");
        assertTrue(BlacklistManager.isBlacklistEnabled());
        assertEquals("[1 minecraft:dirt, 1 minecraft:diamond]", shown());
        assertEquals(2, JsonParser.parseString(saved()).getAsJsonObject().getAsJsonArray("items").size());
    }
}

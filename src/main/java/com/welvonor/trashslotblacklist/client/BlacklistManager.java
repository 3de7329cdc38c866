/*
 * Keeps the client's item blacklist in memory and mirrors it to TrashslotBlacklist.json in the
 * class_310.method_1551().field_1697 directory. load() rebuilds the two static lists from the file
 * and then calls save() at once, so the file is rewritten in the object layout. addToBlacklist,
 * removeFromBlacklist and setBlacklistEnabled also save as soon as they change anything. Entries
 * match on the item plus the exact component set. isBlacklisted is the only query gated by the
 * enabled flag, and all of this state is static and shared by every caller.
 */
package com.welvonor.trashslotblacklist.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.welvonor.trashslotblacklist.TrashslotBlacklist;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9326;

public class BlacklistManager {
    private static final String BLACKLIST_FILE = "TrashslotBlacklist.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Entries whose item resolved in class_7923.field_41178; each pairs an item with the component
     * set a stack must equal exactly.
     */
    private static final List<BlacklistEntry> blacklistedEntries = new ArrayList<>();
    /**
     * Raw JSON of entries that could not be resolved or parsed; kept so save() writes them back
     * unchanged instead of dropping them.
     */
    private static final List<JsonElement> unloadedEntries = new ArrayList<>();
    /**
     * Defaults to true and is forced back to true when the file is a bare array.
     */
    private static boolean blacklistEnabled = true;

    public static void load() {
        File file = new File(class_310.method_1551().field_1697, BLACKLIST_FILE);
        // With no file, both lists and the flag keep their current values and nothing is written.
        if (!file.exists()) {
            TrashslotBlacklist.LOGGER.info("No blacklist file found, starting fresh");
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            JsonElement rootElement = GSON.fromJson(reader, JsonElement.class);
            // An empty file parses to null; returning here leaves state untouched and skips the
            // rewrite.
            if (rootElement == null) return;

            blacklistedEntries.clear();
            unloadedEntries.clear();
            JsonArray itemsArray;

            // A bare array is the older layout with no flag, e.g. [{"item":"a:b"}], which the
            // save() below turns into {"enabled":true,"items":[...]}.
            if (rootElement.isJsonArray()) {
                itemsArray = rootElement.getAsJsonArray();
                blacklistEnabled = true;
            } else if (rootElement.isJsonObject()) {
                JsonObject jsonRoot = rootElement.getAsJsonObject();
                // A missing "enabled" key counts as enabled, and a missing "items" key gives an
                // empty list.
                blacklistEnabled = !jsonRoot.has("enabled") || jsonRoot.get("enabled").getAsBoolean();
                itemsArray = jsonRoot.has("items") ? jsonRoot.getAsJsonArray("items") : new JsonArray();
            } else {
                // Any other root, such as a number or string, leaves both lists already cleared
                // and skips save().
                return;
            }

            for (JsonElement element : itemsArray) {
                try {
                    JsonObject obj = element.getAsJsonObject();
                    String itemId = obj.get("item").getAsString();
                    class_2960 id = class_2960.method_12829(itemId);

                    // An id that fails to parse or isn't registered goes to unloadedEntries, so
                    // entries for items absent in this session survive the rewrite.
                    if (id != null && class_7923.field_41178.method_10250(id)) {
                        class_1792 item = class_7923.field_41178.method_10223(id);
                        class_9326 components = class_9326.field_49588;

                        // An "nbt" value that is absent, null or "" keeps field_49588. Otherwise
                        // the string is read as a compound and decoded with field_49589, and a
                        // decode failure logs and also falls back to field_49588.
                        if (obj.has("nbt") && !obj.get("nbt").isJsonNull()) {
                            String nbtString = obj.get("nbt").getAsString();
                            if (!nbtString.isEmpty()) {
                                class_2487 nbtCompound = class_2522.method_10718(nbtString);
                                components = class_9326.field_49589.parse(class_2509.field_11560, nbtCompound)
                                        .resultOrPartial(error -> TrashslotBlacklist.LOGGER.error("Codec error: {}", error))
                                        .orElse(class_9326.field_49588);
                            }
                        }

                        blacklistedEntries.add(new BlacklistEntry(item, components));
                    } else {
                        unloadedEntries.add(element);
                    }
                } catch (Exception e) {
                    // An exception in one entry only skips that entry; it is preserved raw and the
                    // loop continues.
                    TrashslotBlacklist.LOGGER.error("Failed to load blacklist entry", e);
                    unloadedEntries.add(element);
                }
            }

            // Затем сохраняем в новом формате
            save();

        } catch (IOException | RuntimeException e) {
            TrashslotBlacklist.LOGGER.error("Failed to load blacklist", e);
        }
    }

    /**
     * Writes the resolved entries first, then unloadedEntries, so a load followed by a save moves
     * unresolved entries to the end of the list. Components for which method_57848() holds are
     * written as "nbt": null, which load reads back as field_49588.
     */
    public static void save() {
        File file = new File(class_310.method_1551().field_1697, BLACKLIST_FILE);
        try (FileWriter writer = new FileWriter(file)) {
            JsonObject jsonRoot = new JsonObject();
            jsonRoot.addProperty("enabled", blacklistEnabled);
            JsonArray jsonArray = new JsonArray();

            for (BlacklistEntry entry : blacklistedEntries) {
                JsonObject obj = new JsonObject();
                obj.addProperty("item", class_7923.field_41178.method_10221(entry.item).toString());

                if (!entry.components.method_57848()) {
                    // If encoding yields no result, the "nbt" key is omitted, which load also
                    // treats as field_49588.
                    class_9326.field_49589.encodeStart(class_2509.field_11560, entry.components)
                            .resultOrPartial(error -> TrashslotBlacklist.LOGGER.error("Save error: {}", error))
                            .ifPresent(nbt -> obj.addProperty("nbt", nbt.toString()));
                } else {
                    obj.add("nbt", JsonNull.INSTANCE);
                }

                jsonArray.add(obj);
            }

            unloadedEntries.forEach(jsonArray::add);
            jsonRoot.add("items", jsonArray);
            GSON.toJson(jsonRoot, writer);
        } catch (IOException e) {
            TrashslotBlacklist.LOGGER.error("Failed to save blacklist", e);
        }
    }

    public static void addToBlacklist(class_1799 stack) {
        if (stack.method_7960()) return;

        class_1792 item = stack.method_7909();
        class_9326 components = stack.method_57380();

        // Duplicates are rejected here, but load() does not dedupe, so a file may still hold
        // repeated entries.
        if (blacklistedEntries.stream().anyMatch(e -> e.matches(item, components))) {
            return;
        }

        blacklistedEntries.add(new BlacklistEntry(item, components));
        save();
        TrashslotBlacklist.LOGGER.info("Added to blacklist: {} (Components: {})",
                class_7923.field_41178.method_10221(item), components);
    }

    public static void removeFromBlacklist(class_1799 stack) {
        if (stack.method_7960()) return;

        class_1792 item = stack.method_7909();
        class_9326 components = stack.method_57380();

        // removeIf drops every matching entry, including duplicates from the file; save runs only
        // when something was removed.
        if (blacklistedEntries.removeIf(entry -> entry.matches(item, components))) {
            save();
            TrashslotBlacklist.LOGGER.info("Removed from blacklist: {}", class_7923.field_41178.method_10221(item));
        }
    }

    public static boolean isBlacklisted(class_1799 stack) {
        // Only this check honours the flag; a disabled blacklist still accepts additions and still
        // lists its entries.
        if (!blacklistEnabled || stack.method_7960()) return false;
        return blacklistedEntries.stream().anyMatch(e -> e.matches(stack.method_7909(), stack.method_57380()));
    }

    /**
     * Builds a new stack per entry on each call and ignores the enabled flag.
     */
    public static List<class_1799> getBlacklistedItems() {
        List<class_1799> items = new ArrayList<>();
        for (BlacklistEntry entry : blacklistedEntries) {
            class_1799 stack = new class_1799(entry.item);
            stack.method_59692(entry.components);
            items.add(stack);
        }
        return items;
    }

    public static boolean isBlacklistEnabled() {
        return blacklistEnabled;
    }

    /**
     * Persists at once, so every toggle rewrites the file.
     */
    public static void setBlacklistEnabled(boolean enabled) {
        blacklistEnabled = enabled;
        save();
    }

    private static class BlacklistEntry {
        final class_1792 item;
        final class_9326 components;

        BlacklistEntry(class_1792 item, class_9326 components) {
            this.item = item;
            // A null component set is stored as field_49588, so matches() and save() always have a
            // value.
            this.components = components != null ? components : class_9326.field_49588;
        }

        boolean matches(class_1792 otherItem, class_9326 otherComponents) {
            // Requires the same item instance and equal component sets, so a stack whose
            // components differ in any way does not match.
            return this.item == otherItem && Objects.equals(this.components, otherComponents);
        }
    }
}

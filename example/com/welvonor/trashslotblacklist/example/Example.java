/*
 * Drives one scripted session: it gives the client a container screen over the player's inventory
 * handler, clicks the blacklist button, and for each id given as an argument puts that item on the
 * cursor and clicks the panel. It then saves the drawn screen as run/frame.png and closes the
 * screen. Next it stocks the inventory and ticks the client, then prints the inventory, the trash
 * slot's stack and the saved TrashslotBlacklist.json.
 */
package com.welvonor.trashslotblacklist.example;

import com.welvonor.trashslotblacklist.client.BlacklistManager;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.*;

/** Plays the game's part for the item ids it is given; the mod does the rest. */
public class Example {
    public static void main(String[] args) throws Exception {
        File runDirectory = new File("run");
        runDirectory.mkdirs();
        class_310 client = new class_310(runDirectory);
        class_1657 player = client.field_1724;
        class_465<?> screen = new class_465<>(player.field_7498, player.method_31548(), class_2561.method_43470("Inventory"));
        client.method_1507(screen);
        class_332 frame = new class_332(640, 360);
        screen.method_25394(frame, 0, 0, 0);

        click(screen, 430, 241); // the blacklist button
        for (String id : args) {
            // An item on the cursor makes the following panel click add it instead of removing an
            // entry.
            player.field_7512.method_34254(new class_1799(item(id)));
            click(screen, 330, 275); // the panel, beside its toggle
        }
        System.out.println("Blacklist: " + BlacklistManager.getBlacklistedItems());
        screen.method_25394(frame, 0, 0, 0);
        ImageIO.write(frame.image, "png", new File(runDirectory, "frame.png"));
        client.method_1507(null);

        for (String id : args) player.method_31548().method_7394(new class_1799(item(id), 8));
        // One more stack of eight: stone, or oak log when stone is among the ids.
        player.method_31548().method_7394(new class_1799(item(List.of(args).contains("minecraft:stone") ? "minecraft:oak_log" : "minecraft:stone"), 8));
        // Ten ticks for each id given; with no ids the client is not ticked at all.
        for (int tick = 0; tick < 10 * args.length; tick++) client.method_1574();
        System.out.println("Inventory: " + player.method_31548());
        System.out.println("Trash slot: " + TrashSlotGuiHandler.getTrashSlot().method_7677());
        File saved = new File(runDirectory, "TrashslotBlacklist.json");
        System.out.println("Saved " + saved + ":\n" + Files.readString(saved.toPath()));
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_12829(id));
    }

    /**
     * Press and release at one point with the left button; the release also ends any scrollbar
     * drag the press began.
     */
    private static void click(class_465<?> screen, double x, double y) {
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }
}

// Stand-in for TrashSlot's config, which hands out its deletion provider.
package net.blay09.mods.trashslot.config;

import net.blay09.mods.trashslot.client.deletion.DeletionProvider;

public class TrashSlotConfig {
    private static final DeletionProvider deletionProvider = new DeletionProvider();

    public static DeletionProvider getDeletionProvider() { return deletionProvider; }
}

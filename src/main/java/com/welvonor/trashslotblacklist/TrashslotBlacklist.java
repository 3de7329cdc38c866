/*
 * When Fabric starts the client it calls BlacklistManager.load once; it also holds a logger named
 * trashslotblacklist for the mod to share.
 */
package com.welvonor.trashslotblacklist;

import com.welvonor.trashslotblacklist.client.BlacklistManager;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrashslotBlacklist implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("trashslotblacklist");

    @Override
    public void onInitializeClient() {
        BlacklistManager.load();
    }
}

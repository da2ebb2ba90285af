/*
 * Client bootstrap run from the mod constructor on the physical client; it only logs a ready
 * message.
 */
package com.github.ixrotro.ntba.client;

import com.github.ixrotro.ntba.NtbaMod;

import net.neoforged.bus.api.IEventBus;

/**
 * Client bootstrap.
 */
public final class NtbaClient {
    private NtbaClient() {
    }

    public static void init(IEventBus modEventBus) {
        NtbaMod.LOGGER.info("{} client bootstrap ready.", NtbaMod.MODID);
    }
}

/*
 * Client-side hooks that take cost responses from the server and store them in the cost cache,
 * where the tooltip builder reads them.
 */
package com.garvenia.a2w.client;

import com.garvenia.a2w.network.CostResponsePayload;

import net.neoforged.bus.api.IEventBus;

public final class WAClient {
    private WAClient() {}

    public static void init(IEventBus modBus) {
    }

    /** Stash the cost in the cache for tooltip rendering. */
    public static void handleCostResponse(CostResponsePayload payload) {
        // Overwrites any earlier entry for this waystone, so the newest server reply always wins.
        WaystoneCostCache.put(payload.waystoneUid(),
                new WaystoneCostCache.Entry(payload.canAfford(), payload.costLines()));
    }
}

/*
 * Client cache of teleport costs keyed by waystone UID. Server replies fill it and the tooltip
 * builder reads it. A per-waystone timestamp throttles requests, so a tooltip redrawn every frame
 * does not send a packet each frame.
 */
package com.garvenia.a2w.client;

import com.garvenia.a2w.network.CostRequestPayload;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public final class WaystoneCostCache {

    public record Entry(boolean canAfford, List<Component> lines) {}

    private static final Map<UUID, Entry> CACHE = new ConcurrentHashMap<>();
    /**
     * Kept apart from CACHE so that throttling works before any answer has arrived.
     */
    private static final Map<UUID, Long> LAST_REQUEST = new ConcurrentHashMap<>();
    private static final long REFRESH_MS = 2000L;

    private WaystoneCostCache() {}

    public static void put(UUID waystoneUid, Entry entry) {
        CACHE.put(waystoneUid, entry);
    }

    @Nullable
    public static Entry get(UUID waystoneUid) {
        return CACHE.get(waystoneUid);
    }

    public static void requestIfStale(UUID waystoneUid) {
        long now = System.currentTimeMillis();
        Long last = LAST_REQUEST.get(waystoneUid);
        // Example: after a request at 10000 ms, a call at 11500 sends nothing and a call at 12001
        // sends again; the old entry stays visible until the reply replaces it.
        if (last == null || now - last > REFRESH_MS) {
            // The timestamp is stored before sending, so calls that arrive while the reply is
            // pending are suppressed.
            LAST_REQUEST.put(waystoneUid, now);
            PacketDistributor.sendToServer(new CostRequestPayload(waystoneUid));
        }
    }
}

/*
 * Carries one waystone UUID from client to server to ask for that waystone's cost details.
 * WANetwork routes it to WaystoneServerHandler.onCostRequest, which answers with a
 * CostResponsePayload that repeats the same UUID.
 */
package com.garvenia.a2w.network;

import com.garvenia.a2w.WA;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Client → Server: request full cost details for a waystone. */
public record CostRequestPayload(UUID waystoneUid) implements CustomPacketPayload {

    /**
     * Channel identity, returned by type() and passed to the registrar together with CODEC.
     */
    public static final Type<CostRequestPayload> TYPE =
            new Type<>(WA.id("cost_request"));

    /**
     * Only the UUID is written, so the wire form is exactly the UUID codec's output.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CostRequestPayload> CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, CostRequestPayload::waystoneUid,
                    CostRequestPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

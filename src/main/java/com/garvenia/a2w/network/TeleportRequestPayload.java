/*
 * Asks the server to teleport the sending player to the waystone with this UUID. WANetwork hands
 * it to WaystoneServerHandler.onTeleport, which does nothing if no waystone has that UUID.
 */
package com.garvenia.a2w.network;

import com.garvenia.a2w.WA;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client -> Server: request a teleport to the given waystone.
 */
public record TeleportRequestPayload(UUID waystoneUid) implements CustomPacketPayload {

    public static final Type<TeleportRequestPayload> TYPE =
            new Type<>(WA.id("teleport_request"));

    /**
     * Its wire shape is the same as CostRequestPayload's, a bare UUID, so the two are told apart
     * only by their TYPE channel.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TeleportRequestPayload> CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, TeleportRequestPayload::waystoneUid,
                    TeleportRequestPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

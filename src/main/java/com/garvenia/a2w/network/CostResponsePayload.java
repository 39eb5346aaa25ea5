/*
 * Returns to the client the tooltip lines and the affordability flag that the server worked out
 * for one waystone. It repeats the requested UUID so that a response can be tied to the waystone
 * it describes. WANetwork delivers it to WAClient.handleCostResponse.
 */
package com.garvenia.a2w.network;

import com.garvenia.a2w.WA;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server → Client: full cost-tooltip lines for a waystone. */
public record CostResponsePayload(
        UUID waystoneUid,
        boolean canAfford,
        List<Component> costLines
) implements CustomPacketPayload {

    /**
     * Channel identity, shared by type() and the playToClient registration.
     */
    public static final Type<CostResponsePayload> TYPE =
            new Type<>(WA.id("cost_response"));

    /**
     * Fields are written in this order: UUID, boolean, then a count-prefixed list with each
     * element encoded by the component stream codec. Decoding reads them in the same order and
     * passes them to the canonical constructor, so reordering these entries changes the wire
     * format on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CostResponsePayload> CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, CostResponsePayload::waystoneUid,
                    ByteBufCodecs.BOOL,   CostResponsePayload::canAfford,
                    ComponentSerialization.STREAM_CODEC.apply(ByteBufCodecs.list()),
                                          CostResponsePayload::costLines,
                    CostResponsePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

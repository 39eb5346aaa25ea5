package com.garvenia.a2w.network;

import com.garvenia.a2w.client.WAClient;
import com.garvenia.a2w.server.WaystoneServerHandler;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers all A2W custom packet channels with NeoForge. */
public final class WANetwork {

    private WANetwork() {}

    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");

        // Client -> Server: teleport request
        registrar.playToServer(
                TeleportRequestPayload.TYPE,
                TeleportRequestPayload.CODEC,
                (payload, context) -> WaystoneServerHandler.onTeleport(payload, context)
        );

        // Client -> Server: request cost info for a waystone
        registrar.playToServer(
                CostRequestPayload.TYPE,
                CostRequestPayload.CODEC,
                (payload, context) -> WaystoneServerHandler.onCostRequest(payload, context)
        );

        // Server -> Client: full cost tooltip lines for a waystone
        registrar.playToClient(
                CostResponsePayload.TYPE,
                CostResponsePayload.CODEC,
                (payload, context) -> WAClient.handleCostResponse(payload)
        );
    }
}

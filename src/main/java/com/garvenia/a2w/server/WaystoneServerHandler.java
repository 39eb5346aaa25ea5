/*
 * Runs the server side of the client packets. onTeleport looks the waystone up by UUID and tries
 * to teleport the player there. onCostRequest resolves the same waystone's warp requirement and
 * sends the resulting tooltip lines and affordability flag back to the requesting player only.
 * Both defer their work through enqueueWork, so lookups and world changes happen on the main
 * server thread. A non-ServerPlayer sender, a missing server or an unknown UUID ends either
 * handler silently.
 */
package com.garvenia.a2w.server;

import com.garvenia.a2w.network.CostRequestPayload;
import com.garvenia.a2w.network.CostResponsePayload;
import com.garvenia.a2w.network.TeleportRequestPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server-side handlers for all A2W network packets. */
public final class WaystoneServerHandler {

    private WaystoneServerHandler() {}

    /** Handle a teleport request from the client. */
    public static void onTeleport(TeleportRequestPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a ServerPlayer can reach a server and be teleported, so any other sender stops
            // the task here.
            if (!(context.player() instanceof ServerPlayer player)) return;

            MinecraftServer server = player.getServer();
            if (server == null) return;

            // An unknown UUID gives an empty Optional, so there is no teleport and no failure
            // message.
            WaystonesAPI.getWaystone(server, payload.waystoneUid()).ifPresent(waystone ->
                    teleport(player, waystone)
            );
        });
    }

    /**
     * Handle a cost request: compute the cost lines for the waystone
     * and send them back to the client.
     */
    public static void onCostRequest(CostRequestPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            MinecraftServer server = player.getServer();
            if (server == null) return;

            Optional<Waystone> maybe = WaystonesAPI.getWaystone(server, payload.waystoneUid());
            if (maybe.isEmpty()) return;

            Waystone waystone = maybe.get();
            // This context only feeds requirement resolution; no teleport is attempted on this
            // path.
            var ctx = WaystonesAPI.createUnboundTeleportContext(player, waystone);
            WarpRequirement requirement = WaystonesAPI.resolveRequirements(ctx);

            List<Component> lines = new ArrayList<>();
            // Fills the list in place with whatever lines the requirement contributes, and it is
            // sent as is.
            requirement.appendHoverText(player, lines);
            // Reflects the player's state at the moment of the request, not at a later teleport.
            boolean canAfford = requirement.canAfford(player);

            PacketDistributor.sendToPlayer(player,
                    new CostResponsePayload(payload.waystoneUid(), canAfford, lines));
        });
    }

    private static void teleport(ServerPlayer player, Waystone waystone) {
        // The left side holds a usable context and the right side an error; the empty consumer
        // leaves the default context as built.
        var either = WaystonesAPI.createDefaultTeleportContext(player, waystone, ctx -> {});
        // If a built context then fails in tryTeleport, the player gets the same action-bar
        // message as when no context could be built.
        either.ifLeft(ctx ->
                WaystonesAPI.tryTeleport(ctx).ifRight(err ->
                        player.displayClientMessage(
                                Component.translatable("message.a2w.teleport_failed"), true)
                )
        );
        either.ifRight(err ->
                player.displayClientMessage(
                        Component.translatable("message.a2w.teleport_failed"), true)
        );
    }
}

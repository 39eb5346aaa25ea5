// Stand-in for NeoForge's PacketDistributor: carries payloads between the client and the integrated server.
package net.neoforged.neoforge.network;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        deliver(PayloadRegistrar.TO_SERVER, payload, mc.server.player, mc.server.tasks);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // The player argument is ignored: the payload always goes to the local client player,
        // unlike NeoForge, which sends to the given player.
        deliver(PayloadRegistrar.TO_CLIENT, payload, mc.player, mc.tasks);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Channel<?>> channels, CustomPacketPayload payload,
            Player player, Queue<Runnable> mainThread) {
        PayloadRegistrar.Channel channel = channels.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        channel.codec().encode(buf, payload);
        channel.handler().accept(channel.codec().decode(buf), new IPayloadContext(player, mainThread));
    }
}

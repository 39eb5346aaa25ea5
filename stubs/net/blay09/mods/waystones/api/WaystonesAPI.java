// Stand-in for the Waystones API, with teleports that cost levels.
package net.blay09.mods.waystones.api;

import java.util.*;
import java.util.function.Consumer;

import com.mojang.datafixers.util.Either;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class WaystonesAPI {
    public static final Map<UUID, Waystone> WAYSTONES = new HashMap<>();
    /** By player id. */
    public static final Map<UUID, List<Waystone>> ACTIVATED = new HashMap<>();

    private WaystonesAPI() {}

    public record TeleportContext(ServerPlayer player, Waystone target) {}

    public static List<Waystone> getActivatedWaystones(Player player) { return ACTIVATED.getOrDefault(player.getUUID(), List.of()); }

    /**
     * Ignores the server and reads the static map, whereas Waystones reads the server's saved
     * waystones.
     */
    public static Optional<Waystone> getWaystone(MinecraftServer server, UUID uid) { return Optional.ofNullable(WAYSTONES.get(uid)); }

    public static TeleportContext createUnboundTeleportContext(ServerPlayer player, Waystone target) { return new TeleportContext(player, target); }

    public static Either<TeleportContext, String> createDefaultTeleportContext(ServerPlayer player, Waystone target,
            Consumer<TeleportContext> init) {
        if (!getActivatedWaystones(player).contains(target)) return new Either<>(null, "not activated");
        TeleportContext ctx = new TeleportContext(player, target);
        init.accept(ctx);
        return new Either<>(ctx, null);
    }

    /** One experience level for each full 100 blocks of horizontal distance. */
    public static WarpRequirement resolveRequirements(TeleportContext ctx) {
        BlockPos from = ctx.player().pos;
        BlockPos to = ctx.target().getPos();
        return new WarpRequirement((int) (Math.hypot(to.getX() - from.getX(), to.getZ() - from.getZ()) / 100));
    }

    /**
     * Only charges levels and sets the position; Waystones also handles dimensions, cooldowns and
     * mounts.
     */
    public static Either<List<ServerPlayer>, String> tryTeleport(TeleportContext ctx) {
        WarpRequirement cost = resolveRequirements(ctx);
        if (!cost.canAfford(ctx.player())) return new Either<>(null, "cannot afford");
        ctx.player().experienceLevel -= cost.levels();
        ctx.player().pos = ctx.target().getPos();
        return new Either<>(List.of(ctx.player()), null);
    }
}

// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /**
     * A public field here, unlike Minecraft's entity position.
     */
    public BlockPos pos;

    public ServerPlayer(UUID uuid, MinecraftServer server, BlockPos pos) {
        super(uuid);
        this.server = server;
        this.pos = pos;
    }

    public MinecraftServer getServer() { return server; }
}

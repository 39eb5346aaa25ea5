// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    /** What the server's main thread runs on its next tick. */
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public ServerPlayer player;
}

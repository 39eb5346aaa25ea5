// Stand-in for NeoForge's IPayloadContext: the receiving side's player and main thread.
package net.neoforged.neoforge.network.handling;

import java.util.Queue;

import net.minecraft.world.entity.player.Player;

public record IPayloadContext(Player player, Queue<Runnable> mainThread) {
    public void enqueueWork(Runnable task) { mainThread.add(task); }
}

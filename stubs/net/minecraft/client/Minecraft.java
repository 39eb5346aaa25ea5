// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** What the client's main thread runs on its next tick. */
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer player;
    /**
     * A plain field the test sets; Minecraft reaches its integrated server through
     * getSingleplayerServer().
     */
    public MinecraftServer server;

    public static Minecraft getInstance() { return INSTANCE; }

    public SoundManager getSoundManager() { return soundManager; }
}
